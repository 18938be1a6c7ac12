/*
 * Runs a word search for the activity and stores the result in one of two refs held by the caller.
 * A streamType of "movie" searches movies within the currently selected category. Any other value
 * searches series by the word alone. If no database handler is available, the chosen ref gets an
 * empty list instead of null.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlin.jvm.internal.Ref

fun ViewAllVODActivity.searchRecords(word: String, searchResultsMovie: Ref.ObjectRef<ArrayList<LiveStreamsDBModel>>, searchResultsSeries: Ref.ObjectRef<ArrayList<SeriesDBModel>>) {
    // Any exception is logged and swallowed, leaving both refs as they were.
    try {
        // A null or unrecognised streamType also takes the series branch.
        if (streamType == "movie") {
            SmartersLog.e("loggg", "searching movies")
            // Only this ref is replaced, and the series ref keeps its earlier value.
            searchResultsMovie.element =
                Common.getLiveStreamDBHandler()
                    ?.getSearchRecordsForLiveMovies(word, currentlySelectedCategoryID,
                                                    "movie") ?: ArrayList()
        } else {
            SmartersLog.e("loggg", "searching series")
            searchResultsSeries.element =
                Common.getLiveStreamDBHandler()?.getSearchRecordsSeries(word) ?: ArrayList()
        }
    } catch (e: java.lang.Exception) {
        SmartersLog.e("loggg", "search failed: " + e.message)
    }

}
