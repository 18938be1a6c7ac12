package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ShowAddToFavPopupListener(private val tvChannelNameSecondary: TextView) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // When the image fails to load, the secondary channel name becomes visible so the item
        // still shows text.
        tvChannelNameSecondary.visibility = View.VISIBLE
        // Returning false lets Glide still apply its own error handling to the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
