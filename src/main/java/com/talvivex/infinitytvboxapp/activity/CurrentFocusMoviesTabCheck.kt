/*
 * Sets the caller's flag to true when any movie category ID contains "custom". The flag is never
 * reset, and an empty list leaves it unchanged.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlin.jvm.internal.Ref.BooleanRef

internal fun DragAndDropActivity.currentFocusMoviesTabCheck(isCustomCategoryAvailable: BooleanRef) {
    if (movieCategoryList.isNotEmpty()) {
        val isCustomCat = movieCategoryList.any {
            it.liveStreamCategoryID?.contains("custom") == true
        }

        if (isCustomCat) {
            isCustomCategoryAvailable.element = true
        }
    }
}
