/*
 * Gives smooth scrolls of this DpadRecyclerView a linear interpolator and a fixed 150 duration.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class ChannelsSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(
        dx: Int,
        dy: Int
    ): Interpolator {
        return linearInterpolator
    }

    /**
     * The duration ignores distance, so a one-row scroll and a long scroll take the same time.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }
}
