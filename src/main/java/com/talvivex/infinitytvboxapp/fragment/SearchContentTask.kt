/*
 * Searches live streams for a word within the fragment's selected category and hands the result
 * back through the caller's ref holder.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref.ObjectRef

internal suspend fun LiveFragment.searchContentTask(ref: ObjectRef<ArrayList<LiveStreamsDBModel>?>, word : String) {

  // If the lookup throws, ref.element keeps its previous value and the exception is dropped.
  try {
    var searchRecordsForLiveMovies: ArrayList<LiveStreamsDBModel>? = null

    val liveStreamDBHandler = Common.getLiveStreamDBHandler()
    if (liveStreamDBHandler != null) {
      searchRecordsForLiveMovies = liveStreamDBHandler.getSearchRecordsForLiveMovies(word, this.selectedCatID, "live")
    }

    // Fall back to an empty list when no handler or no results are available
    ref.element = searchRecordsForLiveMovies ?: ArrayList()
  } catch (unused: Exception) {
  }
}
