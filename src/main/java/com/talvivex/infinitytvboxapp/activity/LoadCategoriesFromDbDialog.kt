/*
 * Loads the focused tab's top-level categories from the repository off the main thread. It then
 * either builds a MovieSeriesCategoryAdapter over them and shows the list, or shows the empty
 * message instead. The loading container is shown before the query and hidden on both outcomes.
 * The tab index maps 0 to live, 1 to vod and anything else to series, both for the query and for
 * the adapter's type string.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.adapter.MovieSeriesCategoryAdapter
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddEditCategoriesActivity.CustomDialogCategories.loadCategoriesFromDbDialog(
    activity: AddEditCategoriesActivity
) {
    containerLoadingCategories?.visibility = View.VISIBLE
    // This list is filled inside the IO block; a thrown query or a null repo leaves it empty,
    // which sends control to the empty-state branch.
    val categoriesList = ArrayList<LiveStreamCategoryIdDBModel>()
    withContext(Dispatchers.IO) {
        try {
            if (activity.currentlyFocusedTabIndex == 0) {
                categoriesList.addAll(Common.repo?.allLiveCategories ?: arrayListOf())
            } else if (activity.currentlyFocusedTabIndex == 1) {
                categoriesList.addAll(Common.repo?.allMovieCategoriesHavingParentIdZero ?: arrayListOf())
            } else {
                categoriesList.addAll(Common.repo?.allSeriesCategoriesMain ?: arrayListOf())
            }
        } catch (e: Exception) {
        }
    }

    // The adapter is stored on the activity before setupCategoriesRecyclerView is called.
    if (categoriesList.isNotEmpty()) {
        if (activity.currentlyFocusedTabIndex == 0) {
            activity.movieSeriesCategoryAdapter =
                MovieSeriesCategoryAdapter(activity, "live", categoriesList, liveStreamCustomCategoryID,
                (activity as LifecycleOwner).lifecycleScope, Common.repo)
        } else if (activity.currentlyFocusedTabIndex == 1) {
            activity.movieSeriesCategoryAdapter =
                MovieSeriesCategoryAdapter(activity, "vod", categoriesList, liveStreamCustomCategoryID,
                (activity as LifecycleOwner).lifecycleScope, Common.repo)
        } else {
            activity.movieSeriesCategoryAdapter =
                MovieSeriesCategoryAdapter(activity, "series", categoriesList, liveStreamCustomCategoryID,
                (activity as LifecycleOwner).lifecycleScope, Common.repo)
        }
        setupCategoriesRecyclerView()
        containerLoadingCategories?.visibility = View.GONE
        tvNoLiveCategoryAvailable?.visibility = View.GONE
        // Focus moves into the list so that D-pad input lands on the categories.
        rvCategories?.requestFocus()
    } else {
        containerLoadingCategories?.visibility = View.GONE
        tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
        // The list is hidden so that only the no-category message remains.
        rvCategories?.visibility = View.GONE
    }
}
