/*
 * DpadRecyclerView smooth-scroll settings that ignore axis and distance: scrolls always last 50 ms
 * and reuse the single interpolator given at construction.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class RelatedChannelsScrollConfig(private val linearInterpolator: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
  override fun configSmoothScrollByInterpolator(axis: Int, distance: Int): Interpolator? {
    return linearInterpolator
  }

  override fun configSmoothScrollByDuration(axis: Int, distance: Int): Int {
    return 50
  }
}
