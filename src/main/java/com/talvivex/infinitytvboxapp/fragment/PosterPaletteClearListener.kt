/*
 * When an animation ends, clears the background of the fragment's poster palette view, or does
 * nothing if the binding or that view is null.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class PosterPaletteClearListener(private val fragment: MasterSearchFragment): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.binding?.let {
            it.posterBGColorPalleteView?.background = null
        }
    }
}
