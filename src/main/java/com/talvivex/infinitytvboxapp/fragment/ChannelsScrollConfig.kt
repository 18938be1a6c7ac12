/*
 * Supplies DpadRecyclerView smooth-scroll settings that ignore axis and distance, so every scroll
 * animates linearly over a fixed 50 ms.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class ChannelsScrollConfig : DpadRecyclerView.SmoothScrollByBehavior {
  override fun configSmoothScrollByInterpolator(axis: Int, distance: Int): Interpolator? {
    // A new interpolator is created on each call.
    return LinearInterpolator()
  }

  override fun configSmoothScrollByDuration(axis: Int, distance: Int): Int {
    return 50
  }
}
