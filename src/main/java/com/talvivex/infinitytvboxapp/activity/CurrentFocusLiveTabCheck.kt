/*
 * Sets the caller's flag to true when any live category ID contains "custom". It never resets the
 * flag, and null IDs never match.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlin.jvm.internal.Ref.BooleanRef

internal fun DragAndDropActivity.currentFocusLiveTabCheck(isCustomCategoryAvailable: BooleanRef) {
    if (liveCategoryList.isNotEmpty()) {
        val isCustomCat = liveCategoryList.any {
            it.liveStreamCategoryID?.contains("custom") == true
        }

        if (isCustomCat) {
            isCustomCategoryAvailable.element = true
        }
    }
}
