/*
 * Makes every smooth scroll of the time-of-day list run on the given linear interpolator for a
 * fixed 200 ms, whatever the distances dx and dy.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EpgTimeOfDaySmoothScroll(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 200
    }
}
