/*
 * Builds the category list for the series categories dialog on whatever dispatcher its caller
 * uses. The list holds two fixed entries, "all" with ID "0" and favourites with ID "-1", followed
 * by the database categories and possibly an uncategorised entry with ID "-5". It fills the
 * caller's finalCategoryList and Ref holder in place rather than returning a value, so the caller
 * reads the results after the call. Nothing is added when the fragment has no context, and an
 * Exception at any step stops the build silently.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

internal class SeriesCategoriesLoadFromDbInner(
    private val fragment: SeriesFragment,
    private val categoryList: Ref.ObjectRef<ArrayList<LiveStreamCategoryIdDBModel>>,
    private val finalCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
) {
    suspend fun invokeSuspend() {
        try {
            if (this.fragment.contextt != null) {
                categoryList.element = Common.repo?.allSeriesCategoriesMain ?: arrayListOf()
                val uncatModel = LiveStreamCategoryIdDBModel()
                val all = LiveStreamCategoryIdDBModel()
                // A null repository gives the "all" entry a count of zero rather than failing.
                val count: Int = Common.repo?.allSeriesStreamsCount ?: 0
                all.setLiveStreamCategoryID("0")
                all.setLiveStreamCategoryName(fragment.resources.getString(R.string.all))
                all.setLiveStreamCounter(count)
                uncatModel.setLiveStreamCategoryID("-1")
                uncatModel.setLiveStreamCategoryName(fragment.resources.getString(R.string.favourites))
                // The favourites counter reflects the in-memory favourites list at this moment,
                // not a database query.
                uncatModel.setLiveStreamCounter(AppConst.seriesFavouritesList.size)
                // The "-5" entry is appended only if none exists yet and at least one series
                // counts toward it.
                if (!fragment.isUncatCategoryAlreadyExists()) {
                    val countSeries: Int =
                        Common.repo?.getUncatCountSeries("-5", false, Common.getCurrentAPPType(fragment.contextt!!)) ?: 0
                    if (countSeries > 0) {
                        val model = LiveStreamCategoryIdDBModel()
                        model.setLiveStreamCategoryID("-5")
                        model.setLiveStreamCategoryName(fragment.resources.getString(R.string.uncategories))
                        model.setLiveStreamCounter(countSeries)
                        categoryList.element.add(model)
                    }
                }

                // Explicit indices put "all" first and favourites second. With the empty list the
                // outer loader passes, three database categories give five entries.
                finalCategoryList.add(0, all)
                finalCategoryList.add(1, uncatModel)

                // An appended "-5" entry lands last, after the database categories.
                finalCategoryList.addAll(categoryList.element)
            }
        } catch (e: Exception) {
        }
    }
}
