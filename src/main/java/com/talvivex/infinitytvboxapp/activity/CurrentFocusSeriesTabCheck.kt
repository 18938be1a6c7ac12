/*
 * Sets the caller's flag to true when any series category ID contains "custom". The flag is never
 * reset, and an empty list leaves it unchanged.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlin.jvm.internal.Ref.BooleanRef

internal fun DragAndDropActivity.currentFocusSeriesTabCheck(isCustomCategoryAvailable: BooleanRef) {
    if (seriesCategoryList.isNotEmpty()) {
        val isCustomCat = seriesCategoryList.any {
            it.liveStreamCategoryID?.contains("custom") == true
        }

        if (isCustomCat) {
            isCustomCategoryAvailable.element = true
        }
    }
}
