/*
 * Hides the holder's favourite icon when a Firebase Realtime Database removal completes; it is
 * passed to that call as its completion callback.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

internal class DeleteFavoriteCompletionListener(
    private val holder: MasterSearchAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        // Runs on every completion, with or without databaseError, and a null ivFavorite leaves
        // nothing to change.
        holder.ivFavorite?.visibility = View.GONE
    }
}
