package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Movies continue-watching child listener; runs background jobs for added, changed and removed children. */
internal class MovieContinueWatchingListener : ChildEventListener {
    /**
     * Callbacks only act once the dashboard has fully loaded; earlier events are dropped, not
     * queued.
     */
    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val job = FirebaseRepository.movieRecentlyWatchedChildAddedJob
                // Each new job waits for the previous one, so a burst of additions is processed
                // in order.
                // The fresh scope ties the job to no lifecycle, so this stored reference is the
                // only handle for cancelling it.
                FirebaseRepository.movieRecentlyWatchedChildAddedJob = CoroutineScope(Dispatchers.IO).launch {
                    job?.join()
                    FirebaseRepository.movieRecentlyWatchedChildAdded(snapshot)
                }
            } catch (ignored: Exception) {
            }
        }

    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val job = FirebaseRepository.movieRecentlyWatchedChildChangedJob
                if (job != null) {
                    job.cancel()
                }
                // Cancel-then-relaunch rule, with its own job slot so changes
                // never cancel adds or removals.
                FirebaseRepository.movieRecentlyWatchedChildChangedJob = CoroutineScope(Dispatchers.IO).launch {
                    FirebaseRepository.movieRecentlyWatchedChildChanged(snapshot)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val job = FirebaseRepository.movieRecentlyWatchedChildRemovedJob
                FirebaseRepository.movieRecentlyWatchedChildRemovedJob = CoroutineScope(Dispatchers.IO).launch {
                    job?.join()
                    FirebaseRepository.movieRecentlyWatchedChildRemoved(snapshot)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Moves and cancellation are ignored.
     */
    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
    override fun onCancelled(error: DatabaseError) {}
}
