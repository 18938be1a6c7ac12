/*
 * Gives the font-size list extra layout space: half of rvFontSize's width at the start, none at
 * the end.
 */
package com.talvivex.infinitytvboxapp.player

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class FontSizeLayoutSpaceMultiscreen2(private val dialog: SmartersPlayerIJKMultiscreen2.CustomDialogFontSize) : ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // For example, a 600-wide list gets 300; a null rvFontSize makes !! throw.
        return dialog.rvFontSize?.width!! / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
