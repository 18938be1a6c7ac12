/*
 * Fills the movie category dialog. It shows the loading container, builds the list through
 * loadCategoryLists on the IO dispatcher, and then, back on the caller's dispatcher, either binds
 * a MovieSeriesCategoryAdapter and focuses the list or shows the no-categories message.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.adapter.MovieSeriesCategoryAdapter
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MoviesFragment.CustomDialogMovieCategories.loadCategoriesFromDb(fragment: MoviesFragment) {
    containerLoadingCategories?.visibility = View.VISIBLE
    // Load categories on a background thread
    val categoryList = ArrayList<LiveStreamCategoryIdDBModel>()
    val finalCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()

    // Database work runs off the calling thread, and the view updates below run only after
    // withContext returns.
    withContext(Dispatchers.IO){
        fragment.loadCategoryLists(categoryList, finalCategoryList)
    }
    //Check whether list is empty or not
    if (finalCategoryList.isNotEmpty()) {
        movieSeriesCategoryAdapter = MovieSeriesCategoryAdapter(fragment.contextt, "vod", finalCategoryList, "", fragment.lifecycleScope, Common.repo)
        setupCategoriesRecyclerView()
        containerLoadingCategories?.visibility = View.GONE
        tvNoLiveCategoryAvailable?.visibility = View.GONE
        rvCategories?.requestFocus()

    } else {
        // An empty list also results when contextt was null or the loading threw, so both cases
        // end here.
        containerLoadingCategories?.visibility = View.GONE
        tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
        rvCategories?.visibility = View.GONE
    }
}
