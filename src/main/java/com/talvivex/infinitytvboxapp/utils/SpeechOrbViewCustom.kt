package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.SpeechOrbView
import com.talvivex.infinitytvboxapp.R

/**
 * The voice-search orb of the master search screen. The layout may set `repeatMode`, kept in
 * [repeatMode].
 */
class SpeechOrbViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpeechOrbView(context, attrs, defStyleAttr) {

    var repeatMode = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeechOrbView)
            try {
                repeatMode = typedArray.getInt(R.styleable.SpeechOrbView_repeatMode, 0)
            } finally {
                typedArray.recycle()
            }
        }
    }
}
