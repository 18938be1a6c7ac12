/*
 * Keeps the cached series favorites in step with child events on the favorites node, but only once
 * the dashboard has fully loaded; earlier events are dropped. Adds and removals each run in an IO
 * coroutine. Each new job joins the previous job of the same kind, stored in FirebaseRepository,
 * so adds run in arrival order and removals do too, but adds and removals are not ordered against
 * each other. Changes, moves and cancellation are ignored.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SeriesFavoriteChildListener : ChildEventListener {
    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        // The adds delivered for existing children when the listener attaches are also dropped if
        // the dashboard is not loaded yet.
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val checkKey = snapshot.key
                // Keys already in the cache are skipped.
                if (checkKey != null && !AppConst.seriesFavouritesList.containsKey(checkKey)) {
                    // A newer add waits for the previous job to finish before it runs, so adds
                    // made in quick succession are all handled in order.
                    val previousAddedJob = FirebaseRepository.seriesFavoritesChildAddedJob
                    FirebaseRepository.seriesFavoritesChildAddedJob = CoroutineScope(Dispatchers.IO).launch {
                        // Joining a job that has completed or been cancelled returns at once.
                        previousAddedJob?.join()
                        handleSeriesFavoriteAdded(checkKey)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val checkKey = snapshot.key
                if (checkKey != null) {
                    // Removals chain through their own job field, just as adds do.
                    val previousRemovedJob = FirebaseRepository.seriesFavoritesChildRemovedJob
                    FirebaseRepository.seriesFavoritesChildRemovedJob = CoroutineScope(Dispatchers.IO).launch {
                        previousRemovedJob?.join()
                        // Falls back to an empty SeriesDBModel when the handler is null or the
                        // series is not found. A null categoryId is posted as an empty string.
                        val favouriteSeriesFromDB = Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(checkKey)
                            ?: SeriesDBModel()
                        // The cache is changed on the main thread, and the check and removal run
                        // together there.
                        withContext(Dispatchers.Main) {
                            if (AppConst.seriesFavouritesList.containsKey(checkKey)) {
                                AppConst.seriesFavouritesList.remove(checkKey)
                            }
                        }
                        // The removal is still emitted when the key was never cached, so observers
                        // can refresh the category; posted, as this runs on the IO thread.
                        FirebaseRepository._seriesFavoritesStateMutable.postValue(FavoriteItemModelMovieSeriesFirebase(checkKey, favouriteSeriesFromDB.categoryId ?: ""))
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Moves and cancellation of the listener are ignored.
     */
    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
