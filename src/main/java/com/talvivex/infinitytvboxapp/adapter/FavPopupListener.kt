package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import android.widget.TextView

import y1.f_2
import y1.h_2
import y1.s_2

class FavPopupListener(
    private val isAdultContentOnError: Boolean,
    private val tvMovieNameSecondaryOnError: TextView,
    private val isAdultContentOnSuccess: Boolean,
    private val tvMovieNameSecondaryOnSuccess: TextView
) : h_2.b_2 {

    override fun onStart(request: h_2) {}

    override fun onCancel(request: h_2) {}

    /**
     * On error the secondary name becomes visible unless the adult flag is set; exceptions are
     * swallowed, so this callback never throws.
     */
    override fun onError(request: h_2, result: f_2) {
        try {
            if (!isAdultContentOnError) {
                tvMovieNameSecondaryOnError.visibility = View.VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * On success the label is hidden, under the same adult-flag rule.
     */
    override fun onSuccess(request: h_2, result: s_2) {
        try {
            if (!isAdultContentOnSuccess) {
                tvMovieNameSecondaryOnSuccess.visibility = View.GONE
            }
        } catch (ignored: Exception) {
        }
    }
}
