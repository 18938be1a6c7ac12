/*
 * Ties imageView2's visibility to the poster load result. It is visible when the drawable arrives
 * and INVISIBLE, still keeping its layout space, when the load fails. Both callbacks return false.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
class TopPicksPosterOneStreamListener2(private val fragment:HomeFragment) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.imageView2?.visibility=View.VISIBLE
        }catch (ex:java.lang.Exception){

        }
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.imageView2?.visibility=View.INVISIBLE
        }catch (ex:java.lang.Exception){

        }
        return false
    }

}
