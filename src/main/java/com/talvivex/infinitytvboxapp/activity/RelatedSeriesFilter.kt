/*
 * Refills the activity's relatedSeriesList from the shared repository for the current categoryID,
 * but only when the caller reports the category as available; otherwise the list is left as it
 * was.
 */
package com.talvivex.infinitytvboxapp.activity

import android.os.Build

import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.Collections

// Loads the shuffled related series of the current category (cut to 16 when there are more than 17)
// and removes the series that is currently shown.
internal fun SeriesInfoActivity.filterRelatedSeries(isCategoryAvailable: Boolean) {
    try {
        if (isCategoryAvailable) {
            // The repository result replaces the list outright; when Common.repo is null the !!
            // throws, the catch below swallows it, and the earlier list stays.
            relatedSeriesList = Common.repo?.getRelatedSeriesStreamsWithCategoryIdLimit(categoryID)!!
            if (relatedSeriesList.isNotEmpty()) {
                Collections.shuffle(relatedSeriesList)
                // A list of exactly 17 stays whole, while 18 or more are cut to the first 16 of
                // the shuffled order.
                if (relatedSeriesList.size > 17) {
                    relatedSeriesList = relatedSeriesList.take(16) as ArrayList<SeriesDBModel>
                }
                // removeIf exists only from API 24 (N); older devices remove matches through the
                // iterator. Both branches compare seriesID case-sensitively, so 20 items become
                // 16, then 15 if the shown series was among them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    relatedSeriesList.removeIf {
                        it?.seriesID.equals(seriesID, false)
                    }
                } else {
                    val iterator = relatedSeriesList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next()?.seriesID == seriesID) {
                            iterator.remove()
                        }
                    }

                }
            }


        }
    } catch (e: Exception) {

    }
}
