/*
 * VideoView subclass whose measured size comes from the specs its parent passes in, not from the
 * video's aspect ratio.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class FullScreenVideoView: VideoView {

    constructor(context: Context): super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first, and its size is then overwritten by the parent's specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context,attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int): super(context,attributeSet,defStyle)
}
