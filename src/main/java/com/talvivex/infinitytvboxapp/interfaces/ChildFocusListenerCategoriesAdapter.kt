package com.talvivex.infinitytvboxapp.interfaces

/**
 * Reports which item of a category row has focus, so the row can restore it.
 */
interface ChildFocusListenerCategoriesAdapter {
    fun onUpdateChildFocusIndex(parentCategory: String?, childItemFocusIndex: Int, parentRowIndex: Int)
}
