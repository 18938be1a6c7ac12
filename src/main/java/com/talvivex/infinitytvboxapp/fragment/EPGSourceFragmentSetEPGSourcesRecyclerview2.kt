/*
 * Smooth-scroll behavior for a DpadRecyclerView that uses the injected linear interpolator for
 * every scroll.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class EPGSourceFragmentSetEPGSourcesRecyclerview2(
    private val linearInterpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    override fun configSmoothScrollByInterpolator(distanceX: Int, distanceY: Int): Interpolator? {
        return linearInterpolator
    }

    override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
        // The same fixed duration applies to every distance.
        return 200
    }
}
