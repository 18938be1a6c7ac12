package com.talvivex.infinitytvboxapp.interfaces

/**
 * A font size (or other value) picked from a list.
 */
interface OnFontSizeSelectionListener {
    fun onSelectedFontSize(fontSize: String)
}
