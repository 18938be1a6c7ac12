/*
 * Clears the background of the activity's poster palette view when an animation finishes, doing
 * nothing if the binding or view is null.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OnFocusChangeAnimatorEndListener(private val activity: ViewAllVODActivity ): AnimatorListenerAdapter() {


    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.binding?.apply {
            posterBGColorPalleteView?.background = null
        }
    }

}
