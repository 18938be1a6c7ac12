/*
 * Makes the cast-image list in the full-bio dialog lay out an extra half of its width before its
 * start edge, and no extra space past its end.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class CastImagesLayoutSpace(private val dialog: CastInfoActivity.CustomDialogShowFullCastBio) :
    ExtraLayoutSpaceStrategy {
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State) =
        dialog.rvCastImages?.width!! / 2

    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = 0
}
