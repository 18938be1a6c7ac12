/*
 * Sets smooth scrolling for a DpadRecyclerView: every scroll uses the injected linear interpolator
 * and a fixed duration of 150.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SeriesRecyclerviewScrollConfig(val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {

    override fun configSmoothScrollByInterpolator(oldPosition: Int, position: Int): Interpolator {
        return linearInterpolator
    }

    /**
     * The start and target positions are ignored, so a longer jump covers more rows in the same
     * time.
     */
    override fun configSmoothScrollByDuration(oldPosition: Int, position: Int): Int {
        return 150
    }
}
