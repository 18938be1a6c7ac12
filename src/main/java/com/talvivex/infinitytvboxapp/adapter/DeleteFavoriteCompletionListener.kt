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

/*
 * Hides the holder's favourite icon when a Firebase Realtime Database removal completes; it is
 * passed to that call as its completion callback.
 */
internal class DeleteFavoriteCompletionListener2(
    private val holder: MasterSearchAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        // Runs on every completion, with or without databaseError, and a null ivFavorite leaves
        // nothing to change.
        holder.ivFavorite?.visibility = View.GONE
    }
}

/**
 * Firebase completion listener for removing from favorites
 */
class DeleteFavoriteCompletionListener3(
    private val holder: TopPicksAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    /**
     * Hides the favorite icon whenever the write completes, even if error is non-null; view
     * exceptions are ignored.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        try {
            holder.ivAddToFav?.visibility = View.GONE
        } catch (e: Exception) { }
    }
}
