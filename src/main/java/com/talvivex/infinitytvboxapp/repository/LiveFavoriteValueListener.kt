/*
 * Hands each full value of a live favourites location, along with the reference and root node it
 * was built with, to FirebaseRepository.processLiveFavoriteSnapshot; cancellation is ignored.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

class LiveFavoriteValueListener(
    private val ref: DatabaseReference,
    private val rootNode: String
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        FirebaseRepository.processLiveFavoriteSnapshot(snapshot, ref, rootNode)
    }

    override fun onCancelled(error: DatabaseError) {
        // no-op
    }
}
