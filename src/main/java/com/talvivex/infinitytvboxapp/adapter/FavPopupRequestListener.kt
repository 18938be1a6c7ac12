/*
 * Reacts to request outcomes by toggling two optional text views: an error shows errorView unless
 * errorBlocked is set, and a success hides successView unless successBlocked is set. Start and
 * cancel do nothing.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView

import y1.f_2
import y1.h_2
import y1.s_2

class FavPopupRequestListener(
    private val errorBlocked: Boolean,
    private val errorView: TextView?,
    private val successBlocked: Boolean,
    private val successView: TextView?
) : h_2.b_2 {

    override fun onCancel(request: h_2) {}

    override fun onError(request: h_2, result: f_2) {
        // Any exception from the view update is caught and dropped, so this callback never throws.
        try {
            if (!errorBlocked) {
                errorView?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }
    }

    override fun onStart(request: h_2) {}

    override fun onSuccess(request: h_2, result: s_2) {
        try {
            if (!successBlocked) {
                successView?.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }
}
