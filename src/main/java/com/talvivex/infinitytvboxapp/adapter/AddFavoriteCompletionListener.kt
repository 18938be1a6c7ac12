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

/*
 * Shows the holder's favourite icon when a Firebase Realtime Database write completes; it is
 * passed to the write as its completion callback.
 */
internal class AddFavoriteCompletionListener2(
    private val holder: MasterSearchAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        // Runs on every completion, with or without databaseError, and a null ivFavorite leaves
        // nothing to change.
        holder.ivFavorite?.visibility = View.VISIBLE
    }
}

/**
 * Firebase completion listener for adding to favorites
 */
class AddFavoriteCompletionListener3(
    private val holder: TopPicksAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    /**
     * Shows the favorite icon whenever the write completes, even if error is non-null; view
     * exceptions are ignored.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        try {
            holder.ivAddToFav?.visibility = View.VISIBLE
        } catch (e: Exception) { }
    }
}
