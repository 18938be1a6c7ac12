/*
 * Passes each full snapshot of a movie continue-watching location, with the stored reference and
 * root node, to FirebaseRepository.processMoviesRecentlyWatchedFullSnapshot; read errors reported
 * through cancellation are dropped.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

class MovieContinueWatchingValueListener(
    private val ref: DatabaseReference,
    private val rootNode: String
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        FirebaseRepository.processMoviesRecentlyWatchedFullSnapshot(snapshot, ref, rootNode)
    }

    override fun onCancelled(error: DatabaseError) {
        // no-op
    }
}
