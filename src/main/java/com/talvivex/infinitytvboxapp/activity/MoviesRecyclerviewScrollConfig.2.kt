package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Gives every smooth scroll in this list the same speed curve and length.
 */
class MoviesRecyclerviewScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }


    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // Always 150 ms, whatever the distance in dx or dy.
        return 150
    }


}
