/*
 * Passes every full snapshot of the series favorites data to
 * FirebaseRepository.processSeriesFavoriteSnapshot, along with the reference and root node name
 * given at construction; a cancelled listen is ignored.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/** Series favorites bulk-load listener. */
internal class SeriesFavoriteValueListener(
    private val ref: DatabaseReference,
    private val rootNode: String,
) : ValueEventListener {
    override fun onDataChange(rootSnapshot: DataSnapshot) {
        FirebaseRepository.processSeriesFavoriteSnapshot(rootSnapshot, ref, rootNode)
    }

    override fun onCancelled(error: DatabaseError) {}
}
