package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.model.FontStyleModel

/**
 * A subtitle font style picked from the list.
 */
interface SubtitleFontStyleSelectionListener {
    fun onFontStyleSelected(fontModel: FontStyleModel?)
}
