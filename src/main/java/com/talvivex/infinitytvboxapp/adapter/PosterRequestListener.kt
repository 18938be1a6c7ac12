package com.talvivex.infinitytvboxapp.adapter

import android.view.View

import y1.f_2
import y1.h_2
import y1.s_2

class PosterRequestListener(private val holder: AllMoviesAdapter.ViewHolder, viewHolder: AllMoviesAdapter.ViewHolder) : h_2.b_2 {
    override fun onStart(request: h_2) {}
    override fun onCancel(request: h_2) {}
    /**
     * The secondary name shows when the poster fails and hides when it loads; adult items keep
     * their current visibility.
     */
    override fun onError(request: h_2, result: f_2) {
        try {
            if (!holder.isAdultContent) {
                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    override fun onSuccess(request: h_2, result: s_2) {
        try {
            if (!holder.isAdultContent) {
                holder.tvMovieNameSecondary?.visibility = View.GONE
            }
        } catch (_: Exception) {
        }
    }
}
