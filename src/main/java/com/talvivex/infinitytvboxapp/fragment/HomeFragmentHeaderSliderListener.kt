/*
 * Responds to a slider image load for HomeFragment. On success it starts slide_left2 on the first
 * slider image. On either outcome it checks the indicator and calls setSliderInfo for
 * selectedIndex minus one.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
class HomeFragmentHeaderSliderListener(private val fragment: HomeFragment) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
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

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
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
