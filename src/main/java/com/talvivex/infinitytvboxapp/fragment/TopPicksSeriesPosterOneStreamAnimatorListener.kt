/*
 * Makes movieNameTopPics visible when the animator it listens to finishes. The start, repeat and
 * cancel callbacks do nothing.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.Animator
import android.view.View

class TopPicksSeriesPosterOneStreamAnimatorListener (private val fragment: HomeFragment) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding?.movieNameTopPics?.visibility=View.VISIBLE
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
