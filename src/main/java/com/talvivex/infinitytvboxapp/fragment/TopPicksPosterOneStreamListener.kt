/*
 * Shows imageView2 once its poster drawable is ready and hides it when loading fails. Both
 * callbacks catch any exception and return false.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.graphics.drawable.Drawable
import android.view.View
import h2.e_2
import i2.h_2
import P1.a_2
import R1.q_2

class TopPicksPosterOneStreamListener(private val fragment: HomeFragment) : e_2<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: h_2<Drawable>, dataSource: a_2, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.imageView2?.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
        return false
    }


    override fun onLoadFailed(e: q_2?, model: Any, target: h_2<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            // INVISIBLE hides the view but keeps the space it takes in the layout, so nearby views
            // do not move.
            fragment.binding?.imageView2?.visibility = View.INVISIBLE
        } catch (ex: Exception) {
        }
        return false
    }

}
