/*
 * Appends the live, "movies" and series custom categories to the activity's lists. Existing
 * entries are kept, so repeated calls add duplicates, and an exception stops the remaining loads
 * silently.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

suspend fun AddEditCategoriesActivity.loadAllCategoriesFromDb() {
    try {
        liveCategoryList.addAll(Common.repo?.getCustomCategories("live") ?: arrayListOf())
        movieCategoryList.addAll(Common.repo?.getCustomCategories("movies") ?: arrayListOf())
        seriesCategoryList.addAll(Common.repo?.getCustomCategories("series") ?: arrayListOf())
    } catch (e: Exception) {
    }
}
