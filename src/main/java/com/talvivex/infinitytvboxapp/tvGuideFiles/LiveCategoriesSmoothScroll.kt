/*
 * Makes every smooth scroll of the categories list run on the given linear interpolator for a
 * fixed 150 ms, a shorter duration than the days and time-of-day lists use.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class LiveCategoriesSmoothScroll(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }
}
