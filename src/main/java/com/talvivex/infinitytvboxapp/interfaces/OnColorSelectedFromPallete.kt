package com.talvivex.infinitytvboxapp.interfaces

/**
 * A colour picked in a subtitle colour palette.
 */
interface OnColorSelectedFromPallete {
    fun onColorSelected(color: String)
}
