/*
 * Two image-load listeners toggle secondary name labels depending on whether an image loaded. The
 * Glide one shows its label on failure. The Coil one shows one label on error and hides another on
 * success, each only when its blocked flag is false.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

internal class ShowAddToFavPopupListener(private val tvChannelNameSecondary: TextView) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        tvChannelNameSecondary.visibility = View.VISIBLE
        // Returning false keeps Glide's own failure handling, such as the error drawable.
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

class ShowAddToFavPopupListener2(
    private val isStreamBlocked: Boolean,
    private val tvMovieNameSecondary: TextView,
    private val isStreamBlockedAfter: Boolean,
    private val tvMovieNameSecondaryAfter: TextView
) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {}

    override fun onError(
        request: ImageRequest,
        result: ErrorResult
    ) {
        try {
            // The label is revealed only for an unblocked stream, and any exception from the view
            // is ignored.
            if (!isStreamBlocked) tvMovieNameSecondary.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(
        request: ImageRequest,
        result: SuccessResult
    ) {
        try {
            // Success uses the second flag and label pair, so the label hidden here can differ
            // from the one shown on error.
            if (!isStreamBlockedAfter) tvMovieNameSecondaryAfter.visibility = View.GONE
        } catch (e: Exception) {
        }
    }
}
