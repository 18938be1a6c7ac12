/*
 * Moves focus to the font-size list once, after its first completed layout, by flipping the
 * dialog's isLoadedFirstTime string to "false".
 */
package com.talvivex.infinitytvboxapp.player

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class FontSizeFocusMultiscreen1(private val dialog: SmartersPlayerIJKMultiscreen1.CustomDialogFontSize) : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        // Any value other than "true" leaves focus untouched.
        if( dialog.isLoadedFirstTime=="true") {
            dialog.isLoadedFirstTime="false"
            dialog.rvFontSize?.requestFocus()
        }
    }
}
