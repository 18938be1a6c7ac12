package com.talvivex.infinitytvboxapp.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A small round overlay control of the IJK player view (live info, left/right arrows).
 */
class FabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
