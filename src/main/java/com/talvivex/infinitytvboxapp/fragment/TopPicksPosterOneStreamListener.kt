/*
 * Shows imageView2 once its poster drawable is ready and hides it when loading fails. Both
 * callbacks catch any exception and return false.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
class TopPicksPosterOneStreamListener(private val fragment: HomeFragment) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.imageView2?.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
        return false
    }


    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            // INVISIBLE hides the view but keeps the space it takes in the layout, so nearby views
            // do not move.
            fragment.binding?.imageView2?.visibility = View.INVISIBLE
        } catch (ex: Exception) {
        }
        return false
    }

}
