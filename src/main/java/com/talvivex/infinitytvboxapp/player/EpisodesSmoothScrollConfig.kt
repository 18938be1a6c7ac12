/*
 * Makes every DpadRecyclerView smooth scroll last a fixed 200 whatever the distance, using the
 * supplied linear interpolator, so longer scrolls simply move faster.
 */
package com.talvivex.infinitytvboxapp.player

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EpisodesSmoothScrollConfig(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
        return 200
    }

    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
        return linearInterpolator
    }
}
