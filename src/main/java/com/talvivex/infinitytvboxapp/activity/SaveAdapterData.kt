/*
 * Writes the current selection into the custom category opened in the activity. For the active
 * adapter type it raises that section's sorting-notify flag, empties the category's stored streams
 * of that type, and inserts the values held in the adapter's selection map.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

fun AddIntoCustomCategoriesActivity.saveAdapterData() = try {
    if (adapterType == "live") {
        AppConst.shouldNotifyLiveSectionForSorting = true
        // Emptying before inserting means the category ends up holding exactly the selected
        // streams; deselected ones are not carried over.
        Common.repo?.makeEmptyCustomStreams(openedCustomCategoryID, "live")
        // Live selections go through the same insert call as movies. Series use their own call and
        // map.
        Common.repo?.addAllAvailableMoviesFromAddIntoCustomPage(
            liveAdapter?.hashMappedOldSelectedData?.values?.toMutableList(),
            openedCustomCategoryID
        )
    } else if (adapterType == "vod") {
        AppConst.shouldNotifyMoviesSectionForSorting = true
        Common.repo?.makeEmptyCustomStreams(openedCustomCategoryID, "vod")
        Common.repo?.addAllAvailableMoviesFromAddIntoCustomPage(
            moviesAdapter?.hashMappedOldSelectedData?.values?.toMutableList(),
            openedCustomCategoryID
        )
    } else {
        AppConst.shouldNotifySeriesSectionForSorting = true
        Common.repo?.makeEmptyCustomStreams(openedCustomCategoryID, "series")
        Common.repo?.addAllAvailableSeriesFromAddIntoCustomPage(
            seriesAdapter?.hashMappedOldSelectedDataSeries?.values?.toMutableList(),
            openedCustomCategoryID
        )
    }
} catch (e: Exception) {
}
