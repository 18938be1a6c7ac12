/*
 * Hands every value snapshot of the series continue-watching data unchanged to
 * FirebaseRepository.proceedWithSeriesSnapshot; a cancelled listen does nothing.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** Series continue-watching value listener. */
internal class SeriesContinueWatchingValueListener : ValueEventListener {
    override fun onDataChange(rootSnapshot: DataSnapshot) {
        FirebaseRepository.proceedWithSeriesSnapshot(rootSnapshot)
    }
    override fun onCancelled(error: DatabaseError) {}
}
