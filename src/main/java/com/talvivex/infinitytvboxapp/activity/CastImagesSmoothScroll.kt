/*
 * Gives every smooth scroll-by of a DpadRecyclerView the supplied linear interpolator and a fixed
 * 200 ms duration, whatever the velocity or distance of the scroll.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class CastImagesSmoothScroll(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(velocity: Int, distance: Int): Interpolator =
        linearInterpolator

    override fun configSmoothScrollByDuration(velocity: Int, distance: Int): Int = 200
}
