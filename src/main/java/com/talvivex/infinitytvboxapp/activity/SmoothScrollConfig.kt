/*
 * Sets how a DpadRecyclerView smooth-scrolls. It ignores the scroll distance and always uses the
 * same injected decelerate curve and a fixed duration.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class SmoothScrollConfig internal constructor(private val interpolator: DecelerateInterpolator) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return interpolator
    }

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // This is constant for every dx and dy, so a long scroll and a short one take the same
        // time.
        return 100
    }

}
