/*
 * Gives the categories DpadRecyclerView a smooth-scroll behaviour that ignores the scroll
 * distance. Every scroll uses the injected linear interpolator and the same duration.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * Smooth scroll behaviour for the categories list: fixed duration with a linear interpolator.
 */
class CategoriesRecyclerScrollConfig(
    private val linearInterpolator: LinearInterpolator
) :
    DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = linearInterpolator
    /**
     * dx and dy are unused, so short and long scrolls take an equal 150.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int) = 150
}
