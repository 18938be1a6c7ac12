/*
 * Every smooth scroll takes the same 200 ms and uses the linear interpolator passed in. This holds
 * regardless of the dx and dy offsets.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class ContinueWatchingSeriesSmoothScrollConfig(private val linearInterpolator: LinearInterpolator):DpadRecyclerView.SmoothScrollByBehavior {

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
