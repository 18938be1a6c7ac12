/*
 * Drives loading of the series categories dialog. It shows the loading container, runs the
 * database build on Dispatchers.IO, then binds the results in the caller's context. A non-empty
 * list becomes a MovieSeriesCategoryAdapter for "series", and focus moves to the list. An empty
 * list shows the no-categories message and hides the list. The inner loader swallows exceptions,
 * so a failed load arrives here as an empty list.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.adapter.MovieSeriesCategoryAdapter
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class SeriesCategoriesLoadFromDbOuter(
    private val categories: SeriesFragment.CustomDialogSeriesCategories,
    private val fragment: SeriesFragment
) {
    suspend fun invokeSuspend() {
        categories.containerLoadingCategories?.visibility = View.VISIBLE
        val categoryList = Ref.ObjectRef<ArrayList<LiveStreamCategoryIdDBModel>>()
        categoryList.element = ArrayList<LiveStreamCategoryIdDBModel>()
        val finalCategoryList = arrayListOf<LiveStreamCategoryIdDBModel>()
        // withContext suspends until the inner load finishes, so both lists are complete before
        // they are read below.
        withContext(Dispatchers.IO) {
            SeriesCategoriesLoadFromDbInner(fragment, categoryList, finalCategoryList).invokeSuspend()
        }
        // The list is never empty after a successful build, because the two fixed entries are
        // always added.
        if (!finalCategoryList.isEmpty()) {
            categories.movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(
                fragment.contextt,
                "series",
                finalCategoryList,
                "",
                fragment.lifecycleScope,
                Common.repo
            )
            categories.setupCategoriesRecyclerView()
            categories.containerLoadingCategories?.visibility = View.GONE
            categories.tvNoLiveCategoryAvailable?.visibility = View.GONE
            categories.rvCategories?.requestFocus()
        } else {
            categories.containerLoadingCategories?.visibility = View.GONE
            categories.tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
            categories.rvCategories?.visibility = View.GONE
        }
    }
}
