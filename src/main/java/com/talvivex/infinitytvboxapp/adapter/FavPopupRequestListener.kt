/*
 * Reacts to request outcomes by toggling two optional text views: an error shows errorView unless
 * errorBlocked is set, and a success hides successView unless successBlocked is set. Start and
 * cancel do nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class FavPopupRequestListener(
    private val errorBlocked: Boolean,
    private val errorView: TextView?,
    private val successBlocked: Boolean,
    private val successView: TextView?
) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Any exception from the view update is caught and dropped, so this callback never throws.
        try {
            if (!errorBlocked) {
                errorView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }
    }

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        try {
            if (!successBlocked) {
                successView?.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }
}
