/*
 * Loads the live favorites baseline from the snapshot via processLiveFavoriteSnapshot on the IO
 * dispatcher, then attaches FirebaseRepository's shared live-favorite child listener under
 * rootNode's favorites live path on the main dispatcher.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runLiveFavoriteSnapshot(
    rootSnapshot: DataSnapshot,
    ref: DatabaseReference?,
    rootNode: String
) {

    // 1. Baseline load
    withContext(Dispatchers.IO) {
        processLiveFavoriteSnapshot(rootSnapshot)
    }

    // 2. Register child listener for further live changes
    withContext(Dispatchers.Main) {
        // Runs only after the baseline load finishes; a null listener or ref skips registration.
        FirebaseRepository.liveFavoriteChildEventListener?.let { listener ->
            ref?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_LIVE)
                ?.addChildEventListener(listener)
        }
    }
}
