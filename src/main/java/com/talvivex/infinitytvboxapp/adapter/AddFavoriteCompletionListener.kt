package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class AddFavoriteCompletionListener(private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) : DatabaseReference.CompletionListener {
    /**
     * Runs whether the write succeeded or failed: error is not checked before the icon is shown.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        // after adding to favourite
        holder.ivFavorite?.visibility = View.VISIBLE
    }
}
