/*
 * Makes every smooth scroll of a DpadRecyclerView use one fixed curve and one fixed length,
 * whatever distance it covers.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RecyclerviewSmoothScrollConfig(private val linearInterpolator: LinearInterpolator): DpadRecyclerView.SmoothScrollByBehavior{


    override fun configSmoothScrollByInterpolator(dx: Int , dy: Int ): Interpolator {
        // The interpolator given at construction is reused for each scroll, and dx and dy are
        // ignored.
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        // Short and long scrolls both take 180 ms.
        return 180
    }
}
