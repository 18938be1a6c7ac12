/*
 * Sets how the categories DpadRecyclerView smooth-scrolls: every scroll uses the supplied linear
 * interpolator and lasts a fixed 100 milliseconds.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class MultiScreenVLCActivityCategoriesScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }

    /**
     * dx and dy are ignored, so a 5-pixel and a 500-pixel scroll both take 100.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 100
    }
}
