/*
 * Sets the duration and easing of DpadRecyclerView smooth scrolls: the time grows linearly with
 * scroll distance and is clamped to a fixed window, and the motion runs at constant speed.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

import kotlin.math.abs

class DpadSmoothScrollBehavior : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // For example, dy=400 gives 60+60=120 ms, while dy=1200 gives 240 ms, which is clamped to
        // 220.
        return (60 + abs(dx + dy).times(0.15f)).toInt()
            .coerceIn(minimumValue = MIN_DURATION, maximumValue = MAX_DURATION)

    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return LinearInterpolator()
    }

    private companion object {
        const val MIN_DURATION = 60
        const val MAX_DURATION = 220
    }
}
