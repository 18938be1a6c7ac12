package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class DeleteFavoriteCompletionListener(private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder) : DatabaseReference.CompletionListener {
    /**
     * Hides the icon only when the delete succeeded, that is when error is null.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        // after removing from favourite
        if (error == null) {
            holder.ivFavorite?.visibility = View.GONE
        }
    }
}

/*
 * Hides the holder's favourite icon when a Firebase Realtime Database removal succeeds; it is
 * passed to that call as its completion callback.
 */
internal class DeleteFavoriteCompletionListener2(
    private val holder: MasterSearchAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        // Runs only when the removal succeeded, and a null ivFavorite leaves nothing to change.
        if (databaseError == null) {
            holder.ivFavorite?.visibility = View.GONE
        }
    }
}

/**
 * Firebase completion listener for removing from favorites
 */
class DeleteFavoriteCompletionListener3(
    private val holder: TopPicksAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    /**
     * Hides the favorite icon only when the write succeeded, that is when error is null; view
     * exceptions are ignored.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        try {
            if (error == null) holder.ivAddToFav?.visibility = View.GONE
        } catch (e: Exception) { }
    }
}
