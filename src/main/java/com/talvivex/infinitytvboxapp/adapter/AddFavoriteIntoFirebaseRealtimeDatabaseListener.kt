/*
 * Completion callback for Realtime Database writes that takes no action on either success or
 * failure.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class AddFavoriteIntoFirebaseRealtimeDatabaseListener : DatabaseReference.CompletionListener {
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        // Intentionally empty
    }
}
