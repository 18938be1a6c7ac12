/*
 * Responds to a slider image load for HomeFragment. On success it starts slide_left2 on the first
 * slider image. On either outcome it checks the indicator and calls setSliderInfo for
 * selectedIndex minus one.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.graphics.drawable.Drawable
import h2.e_2
import i2.h_2
import P1.a_2
import R1.q_2

class HomeFragmentHeaderSliderListener(private val fragment: HomeFragment) : e_2<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: h_2<Drawable>, dataSource: a_2, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.sliderImageView1?.startAnimation(fragment.slide_left2)


        } catch (ex: java.lang.Exception) {
        }
        try {
            // With selectedIndex 3, indicator 2 is checked. Each step has its own try, so one
            // failure does not skip the next step.
            fragment.binding?.indicatorGroup?.check(fragment.selectedIndex - 1)
        } catch (ex: java.lang.Exception) {
        }
        try {
            fragment.setSliderInfo(fragment.selectedIndex - 1)
        } catch (ex: java.lang.Exception) {
        }
        return false
    }

    override fun onLoadFailed(e: q_2?, model: Any, target: h_2<Drawable>, isFirstResource: Boolean): Boolean {
        try {

            fragment.binding?.indicatorGroup?.check(fragment.selectedIndex - 1)

        } catch (ex: java.lang.Exception) {
        }
        try {

            fragment.setSliderInfo(fragment.selectedIndex - 1)

        } catch (ex: java.lang.Exception) {
        }
        return false
    }

}
