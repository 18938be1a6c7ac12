/*
 * Gives each smooth scroll a constant 200 ms duration and the injected linear interpolator. dx and
 * dy are ignored, so speed grows with distance.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class ContinueWatchingMoviesSmoothScrollConfig(private val linearInterpolator: LinearInterpolator):DpadRecyclerView.SmoothScrollByBehavior {

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 200
    }

    override fun configSmoothScrollByInterpolator(
        dx: Int,
        dy: Int,
    ): Interpolator? {
        return linearInterpolator
    }
}
