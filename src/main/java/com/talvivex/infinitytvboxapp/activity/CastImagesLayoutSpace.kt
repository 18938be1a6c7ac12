package com.talvivex.infinitytvboxapp.activity

import C4.e_2
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out an extra half of the list's width before its start and nothing after its end.
 */
class CastImagesLayoutSpace(private val dialog: CastInfoActivity.CustomDialogShowFullCastBio) :
    e_2 {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State) =
        dialog.rvCastImages?.width!! / 2

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
}
