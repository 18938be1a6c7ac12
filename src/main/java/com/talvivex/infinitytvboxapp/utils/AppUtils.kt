package com.talvivex.infinitytvboxapp.utils

import android.view.View

object AppUtils {
    /** Grows a focused view to scale and returns it to its normal size when focus leaves. */
    fun animateView(view: View?, hasFocus: Boolean, scale: Float, duration: Long) {
        val target = if (hasFocus) scale else 1f
        view?.animate()?.scaleX(target)?.scaleY(target)?.setDuration(duration)?.start()
    }
}
