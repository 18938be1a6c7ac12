/*
 * Shows the holder's favourite icon when a Firebase Realtime Database write completes; it is
 * passed to the write as its completion callback.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

internal class AddFavoriteCompletionListener(
    private val holder: MasterSearchAdapter.ViewHolder
) : DatabaseReference.CompletionListener {
    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
        // Runs on every completion, with or without databaseError, and a null ivFavorite leaves
        // nothing to change.
        holder.ivFavorite?.visibility = View.VISIBLE
    }
}
