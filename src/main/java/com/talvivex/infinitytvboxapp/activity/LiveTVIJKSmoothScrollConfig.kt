/*
 * Smooth-scroll behaviour for a DpadRecyclerView that ignores both positions and gives every
 * scroll-by the injected linear interpolator and a fixed duration.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class LiveTVIJKSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(position: Int, targetPosition: Int): Interpolator {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(position: Int, targetPosition: Int): Int {
        // A constant 200, so a one-item scroll and a long jump take equal time.
        return 200
    }
}
