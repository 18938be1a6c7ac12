package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class DeleteFavoriteCompletionListener(private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) : DatabaseReference.CompletionListener {
    /**
     * Runs whether the delete succeeded or failed: error is not checked before the icon is hidden.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        // after removing from favourite
        holder.ivFavorite?.visibility = View.GONE
    }
}
