package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

/**
 * Firebase completion listener for removing from favorites
 */
class DeleteFavoriteCompletionListener(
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
