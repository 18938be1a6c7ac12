/*
 * Runs the list traversal on the IO dispatcher, then on the caller's context updates, re-enables
 * and refocuses the show/hide-all button and refreshes the page's adapter.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DragAndDropActivity.refreshShowHideAll() {
    withContext(Dispatchers.IO) {
        traverseAndAddOrRemoveItemFromList()
    }

    setShowHideButtonText()
    binding?.btnShowHideAll?.isClickable = true
    notifyFullAdapterInCurrentPage()
    binding?.btnShowHideAll?.requestFocus()

}
