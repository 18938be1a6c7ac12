/*
 * Makes every smooth scroll-by on the font-size list use the supplied linear interpolator and a
 * constant duration of 200.
 */
package com.talvivex.infinitytvboxapp.player

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class FontSizeScrollMultiscreen3(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(position: Int, distance: Int): Interpolator? {
        return linearInterpolator
    }

    /**
     * Position and distance are ignored, so a one-item and a ten-item scroll take equally long.
     */
    override fun configSmoothScrollByDuration(position: Int, distance: Int): Int {
        return 200
    }
}
