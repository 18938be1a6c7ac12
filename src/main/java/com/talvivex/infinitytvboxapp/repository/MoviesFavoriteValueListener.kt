/*
 * Passes every full snapshot of the movies favorites data to
 * FirebaseRepository.processMoviesFavoriteSnapshot, along with the reference and root node name
 * given at construction; a cancelled listen is ignored.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/** Movies favorites bulk-load listener. */
internal class MoviesFavoriteValueListener(
    private val ref: DatabaseReference,
    private val rootNode: String,
) : ValueEventListener {
    override fun onDataChange(rootSnapshot: DataSnapshot) {
        FirebaseRepository.processMoviesFavoriteSnapshot(rootSnapshot, ref, rootNode)
    }

    override fun onCancelled(error: DatabaseError) {}
}
