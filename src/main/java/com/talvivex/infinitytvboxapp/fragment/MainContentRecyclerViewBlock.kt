/*
 * Rebuilds the fragment's series category list from the database, then fills the caller's series
 * list. The steps run in a fixed order. First the categories are replaced. Then any category whose
 * ID is among the current user's hidden categories is removed. An uncategorised entry with ID "-5"
 * may be appended, and the total count is recorded before the traversal runs. An Exception at any
 * step ends the block silently and keeps whatever state was already set.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.SeriesModelClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

internal class MainContentRecyclerViewBlock(
    private val fragment: SeriesFragment,
    private val tempSeriesList: ArrayList<SeriesModelClass>
) {
    suspend fun invokeSuspend() {
        try {
            fragment.seriesCategoryList.clear()
            // The `!!` throws when the handler or its result is null. The old list has already
            // been cleared by then, and the catch exits before totalCount or the series list
            // change.
            fragment.seriesCategoryList = Common.liveStreamDBHandler?.allSeriesCategoriesMain!!
            // Maps the stored hidden entries to their category IDs. A null repository yields an
            // empty list, so nothing is removed.
            val hidden = Common.repo?.getAllHiddenCategoriesFromDB(Common.getUserID(fragment.contextt!!))?.map { it.passwordStatusCategoryId } ?: emptyList()
            fragment.seriesCategoryList.removeAll { it.liveStreamCategoryID in hidden }
            // Prevents a second "-5" entry when one is already present.
            if (!fragment.isUncatCategoryAlreadyExists()) {
                val countSeries = Common.liveStreamDBHandler?.getUncatCountSeries(
                    "-5",
                    false,
                    Common.getCurrentAPPType(fragment.contextt!!)
                ) ?: 0
                if (countSeries > 0) {
                    val model = LiveStreamCategoryIdDBModel()
                    model.setLiveStreamCategoryID("-5")
                    model.setLiveStreamCategoryName(fragment.resources.getString(R.string.uncategories))
                    model.setLiveStreamCounter(countSeries)
                    // The index equals the list size before the add, so the entry records its own
                    // final position: 12 categories give index 12.
                    model.setCurrentIndexPosition(fragment.seriesCategoryList.size)
                    fragment.seriesCategoryList.add(model)
                }
            }
            // totalCount includes the appended "-5" entry.
            fragment.totalCount = fragment.seriesCategoryList.size
            tempSeriesList.addAll(fragment.traverseDataAndReturnList())
            // Favourites are refreshed from the database only in local storage mode, after the
            // series list is filled.
            if (Common.getAppStoragePreferenceMode(fragment.contextt) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                Common.fetchUpdatedSeriesFavoritesFromDB(fragment.context)
            }
        } catch (e: Exception) {
        }
    }
}
