/*
 * Configures a DpadRecyclerView's smooth scroll-by with the linear interpolator passed in and a
 * fixed duration of 200. The dx and dy scroll distances are ignored, so short and long scrolls
 * take the same time.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EpisodesScrollInterpolator(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 200
    }
}
