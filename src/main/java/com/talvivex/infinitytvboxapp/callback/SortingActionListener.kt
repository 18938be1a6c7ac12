package com.talvivex.infinitytvboxapp.callback

/**
 * A sorting chosen in the sorting dialog, with the text that describes it.
 */
interface SortingActionListener {
    fun onPerformSortingInvoked(type: String, sortingTextToUpdate: String)
}
