/*
 * Moves focus to the font-size list once, after its first completed layout, by flipping the
 * dialog's isLoadedFirstTime string to "false".
 */
package com.talvivex.infinitytvboxapp.player

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class FontSizeFocusMultiscreen2(private val dialog: SmartersPlayerIJKMultiscreen2.CustomDialogFontSize) : DpadRecyclerView.OnLayoutCompletedListener {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        if( dialog.isLoadedFirstTime=="true") {
            // The flag is cleared before focusing, so later layouts skip this block.
            dialog.isLoadedFirstTime="false"
            dialog.rvFontSize?.requestFocus()
        }
    }
}
