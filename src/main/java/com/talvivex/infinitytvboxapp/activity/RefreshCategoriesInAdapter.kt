/*
 * Appends the categories of the active tab to a list the caller supplies, reading them from the
 * shared repository in Common. The list is never cleared here, so calling it twice on the same
 * list adds each category twice.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.utils.Common

// Fills the list with the categories of the currently focused tab (0 = live, 1 = movies, else series).
suspend fun AddEditCategoriesActivity.refreshCategoriesInAdapter(categoryList: ArrayList<LiveStreamCategoryIdDBModel>) {
    // A null repository adds nothing. An exception keeps whatever was added before it.
    try {
        if(currentlyFocusedTabIndex == 0){
            categoryList.addAll(Common.repo?.allLiveCategories ?: arrayListOf())
        }else if(currentlyFocusedTabIndex == 1){
            categoryList.addAll(Common.repo?.allMovieCategoriesHavingParentIdZero ?: arrayListOf())
        }else{
            categoryList.addAll(Common.repo?.allSeriesCategoriesMain ?: arrayListOf())
        }
    } catch (ex : Exception) {
        // failures while reading categories are ignored
    }
}
