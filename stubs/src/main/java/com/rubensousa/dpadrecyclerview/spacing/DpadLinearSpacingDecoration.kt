// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a one-row or one-column list: [itemSpacing] between items, [edgeSpacing] before the first and after
 * the last item, and [perpendicularEdgeSpacing] on both sides across the list's orientation.
 */
class DpadLinearSpacingDecoration private constructor(
    private val itemSpacing: Int,
    private val edgeSpacing: Int,
    private val perpendicularEdgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        val vertical = layoutManager == null || layoutManager.orientation == RecyclerView.VERTICAL
        val start = if (position == 0) edgeSpacing else itemSpacing / 2
        val end = if (position == itemCount - 1) edgeSpacing else itemSpacing - itemSpacing / 2
        if (vertical) {
            outRect.set(perpendicularEdgeSpacing, start, perpendicularEdgeSpacing, end)
        } else if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, perpendicularEdgeSpacing, start, perpendicularEdgeSpacing)
        } else {
            outRect.set(start, perpendicularEdgeSpacing, end, perpendicularEdgeSpacing)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            itemSpacing: Int,
            edgeSpacing: Int = itemSpacing,
            perpendicularEdgeSpacing: Int = 0
        ): DpadLinearSpacingDecoration =
            DpadLinearSpacingDecoration(itemSpacing, edgeSpacing, perpendicularEdgeSpacing)

        /** [itemSpacing] between the items of a row, none before the first or after the last item. */
        @JvmStatic
        fun horizontalItemSpacingFactory(itemSpacing: Int): DpadLinearSpacingDecoration =
            DpadLinearSpacingDecoration(itemSpacing, 0, 0)
    }
}
