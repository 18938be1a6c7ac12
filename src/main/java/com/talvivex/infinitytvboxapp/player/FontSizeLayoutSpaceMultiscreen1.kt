/*
 * Gives the font-size list extra layout space: half of rvFontSize's width at the start, none at
 * the end.
 */
package com.talvivex.infinitytvboxapp.player

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class FontSizeLayoutSpaceMultiscreen1(private val dialog: SmartersPlayerIJKMultiscreen1.CustomDialogFontSize) : ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
        // rvFontSize must be non-null here, or !! throws.
        return dialog.rvFontSize?.width!! / 2
    }

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
        return 0
    }
}
