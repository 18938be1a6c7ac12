/*
 * Switches to the main dispatcher and attaches FirebaseRepository's shared movies recently-watched
 * child listener under rootNode's recent movies path; a null listener or ref attaches nothing.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addMoviesRecentlyWatchedListener(ref: DatabaseReference?, rootNode: String) {
    withContext(Dispatchers.Main) {
        FirebaseRepository.movieRecentlyWatchedChildEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.addChildEventListener(it)
        }
    }
}
