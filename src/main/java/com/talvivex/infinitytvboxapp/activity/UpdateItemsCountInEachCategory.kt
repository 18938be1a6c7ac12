/*
 * Replaces the activity's three custom category lists with fresh repository results, one content
 * type at a time, in place.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

// Reloads the custom live, movie and series category lists from the repository.
suspend fun AddEditCategoriesActivity.updateItemsCountInEachCategory() {
    // Each list is cleared before it is refilled, so a null repository leaves all three empty. An
    // exception stops partway: the list that failed may stay empty, and later lists keep their old
    // contents.
    try {
        liveCategoryList.clear()
        liveCategoryList.addAll(Common.repo?.getCustomCategories("live") ?: arrayListOf())

        movieCategoryList.clear()
        movieCategoryList.addAll(Common.repo?.getCustomCategories("movies") ?: arrayListOf())

        seriesCategoryList.clear()
        seriesCategoryList.addAll(Common.repo?.getCustomCategories("series") ?: arrayListOf())
    } catch (ex : Exception) {
        // failures while reading categories are ignored
    }

}
