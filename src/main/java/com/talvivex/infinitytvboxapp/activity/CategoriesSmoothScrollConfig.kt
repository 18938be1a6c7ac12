/*
 * Makes smooth scrolls of this DpadRecyclerView run at constant speed for a fixed 150, whatever
 * the distance.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class CategoriesSmoothScrollConfig(private val linearInterpolator: LinearInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(
        dx: Int,
        dy: Int
    ): Interpolator {
        return linearInterpolator
    }

    /**
     * `dx` and `dy` are ignored, so short and long scrolls take equal time.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 150
    }
}
