package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

/**
 * Firebase completion listener for adding to favorites
 */
class AddFavoriteCompletionListener(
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
