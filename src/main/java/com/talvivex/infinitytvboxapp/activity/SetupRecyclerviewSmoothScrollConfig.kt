/*
 * Gives a D-pad RecyclerView fixed smooth scrolling: every scroll, whatever its dx or dy, uses the
 * supplied linear interpolator and a duration of 150.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SetupRecyclerviewSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator =
        linearInterpolator

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = 150
}
