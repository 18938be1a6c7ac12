/*
 * Gives the slider list a smooth scroll that always uses the given linear interpolator and a fixed
 * 180 ms regardless of distance or item count, slower than the categories list's 100 ms.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class SliderScrollConfig(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
    override fun configSmoothScrollByDuration(distance: Int, itemCount: Int): Int {
        return 180
    }
}
