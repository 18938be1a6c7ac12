package com.talvivex.infinitytvboxapp.interfaces

/**
 * Reports the position of the item that gained focus.
 */
interface OnFocusedItemPositionIndexListener {
    fun onItemFocused(position: Int)
}
