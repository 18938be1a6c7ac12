/*
 * Refills the activity's related-movies list from the same category, but only when the shared flag
 * says a category is available. Otherwise the list is left as it was, and a null repo yields an
 * empty list.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

internal class RelatedMoviesLoader(
    private val isCategoryAvailable: Ref.BooleanRef,
    private val activity: MoviesInfoActivity
) {

    fun run() {
        if (isCategoryAvailable.element) {
            activity.relatedMoviesList = Common.repo?.getRelatedLiveMoviesStreamsWithCategoryIdLimit(
                activity.categoryID,
                "movie"
            ) ?: ArrayList()
            if (activity.relatedMoviesList.isNotEmpty()) {
                // Shuffling first makes the kept items random; a 16-item list stays whole, while
                // 17 items become 15.
                activity.relatedMoviesList.shuffle()
                // Lists longer than 16 items are cut down to 15 random ones
                if (activity.relatedMoviesList.size > 16) {
                    activity.relatedMoviesList =
                        activity.relatedMoviesList.take(15) as ArrayList<LiveStreamsDBModel>
                }
            }
        }
    }
}
