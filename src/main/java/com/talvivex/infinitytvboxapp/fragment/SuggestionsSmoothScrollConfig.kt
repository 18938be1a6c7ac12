/*
 * Makes each smooth scroll of the suggestions DpadRecyclerView use the supplied linear
 * interpolator and a fixed duration.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Smooth-scroll configuration for autocomplete suggestions recycler view.
 */
internal class SuggestionsSmoothScrollConfig(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(offsetX: Int, offsetY: Int): Interpolator {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(offsetX: Int, offsetY: Int): Int {
        // This value is returned for any offset, so short and long scrolls take the same time.
        return 85
    }
}
