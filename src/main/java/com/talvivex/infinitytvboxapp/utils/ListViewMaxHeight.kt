/*
 * Caps the list's height at the maxHeight attribute, read once in the constructor: onMeasure turns
 * the parent's height spec into an AT_MOST spec no larger than that cap, so the list wraps its
 * rows until it reaches the cap.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView
import com.talvivex.infinitytvboxapp.R

/**
 * A ListView that grows with its rows up to the `maxHeight` attribute; 0 (unset) leaves the
 * height as measured.
 */
class ListViewMaxHeight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    /**
     * Pixels; stays 0 when the view is built from code without attributes, and then onMeasure
     * passes the parent's spec through unchanged.
     */
    private var maxHeight = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight)
            try {
                maxHeight =
                    typedArray.getDimensionPixelSize(R.styleable.ListViewMaxHeight_maxHeight, 0)
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            // UNSPECIFIED gives no usable size, so the cap alone applies; otherwise the smaller
            // wins, e.g. parent 800 px and cap 500 px gives 500.
            val limit = if (mode == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
