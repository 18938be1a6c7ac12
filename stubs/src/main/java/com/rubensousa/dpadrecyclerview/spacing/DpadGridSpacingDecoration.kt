// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: [itemSpacing] between rows along the list's orientation, [perpendicularItemSpacing] between
 * the spans across it, and [edgeSpacing] before the first and after the last row.
 */
class DpadGridSpacingDecoration private constructor(
    private val itemSpacing: Int,
    private val perpendicularItemSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val layoutManager = parent.layoutManager
        val vertical = (layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        val itemCount = state.itemCount
        var spanCount = 1
        var spanIndex = 0
        var spanSize = 1
        var row = position
        var lastRow = itemCount - 1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
            val lookup = layoutManager.spanSizeLookup
            spanIndex = lookup.getSpanIndex(position, spanCount)
            spanSize = lookup.getSpanSize(position)
            row = lookup.getSpanGroupIndex(position, spanCount)
            lastRow = if (itemCount > 0) lookup.getSpanGroupIndex(itemCount - 1, spanCount) else 0
        }
        val start = if (row == 0) edgeSpacing else itemSpacing / 2
        val end = if (row == lastRow) edgeSpacing else itemSpacing - itemSpacing / 2
        val sideStart = spanIndex * perpendicularItemSpacing / spanCount
        val sideEnd = perpendicularItemSpacing - (spanIndex + spanSize) * perpendicularItemSpacing / spanCount
        if (vertical) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                outRect.set(sideEnd, start, sideStart, end)
            } else {
                outRect.set(sideStart, start, sideEnd, end)
            }
        } else if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, sideStart, start, sideEnd)
        } else {
            outRect.set(start, sideStart, end, sideEnd)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            itemSpacing: Int,
            perpendicularItemSpacing: Int = itemSpacing,
            edgeSpacing: Int = itemSpacing
        ): DpadGridSpacingDecoration =
            DpadGridSpacingDecoration(itemSpacing, perpendicularItemSpacing, edgeSpacing)
    }
}
