/*
 * Gives the categories list a smooth scroll that always uses the supplied linear interpolator and
 * a fixed 100 ms, ignoring distance and item count, so every dpad step animates at the same speed.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

internal class CategoriesScrollConfig(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
    override fun configSmoothScrollByDuration(distance: Int, itemCount: Int): Int {
        return 100
    }
}
