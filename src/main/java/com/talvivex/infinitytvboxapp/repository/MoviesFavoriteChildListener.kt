/*
 * Keeps the shared movie favourites map and the favourites state in step with child additions and
 * removals under a favourites node, acting only once the dashboard has fully loaded. Each event
 * starts an IO coroutine that first joins the previous job of the same kind stored in
 * FirebaseRepository, looks the movie up in the local database by the child key, changes
 * AppConst.movieFavouritesList on the main thread and emits a
 * FavoriteItemModelMovieSeriesFirebase. Adds and removals use separate job slots, so each kind
 * runs in order but the two kinds can interleave. Changes, moves and cancellation are ignored, and
 * exceptions thrown while scheduling are swallowed.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Movies favorites child listener. Routes add/remove. */
internal class MoviesFavoriteChildListener : ChildEventListener {
    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val it = snapshot.key
                if (it != null) {
                    // A key already in the map is skipped entirely, so no lookup or state emission
                    // happens for it.
                    if (!AppConst.movieFavouritesList.containsKey(it)) {
                        val job = FirebaseRepository.movieFavoritesChildAddedJob
                        FirebaseRepository.movieFavoritesChildAddedJob = CoroutineScope(Dispatchers.IO).launch {
                            // An earlier add still in flight completes before this one.
                            job?.join()
                            // With no database handler or no matching row, a default model is
                            // used, so the state update below still runs.
                            val liveStreamsDBModel: LiveStreamsDBModel =
                                Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(it, "movie")
                                    ?: LiveStreamsDBModel()

                            withContext(Dispatchers.Main) {
                                // just for ui adding item in list when its not available in db
                                if (it == liveStreamsDBModel.streamId.toString()) {
                                    if (!liveStreamsDBModel.name.isNullOrEmpty()) {
                                        // Building a new map with this key inserted first puts the
                                        // newest favourite at the front, while putAll keeps the
                                        // existing order behind it: {a, b} plus c becomes {c, a,
                                        // b}.
                                        val list = LinkedHashMap<String, LiveStreamsDBModel>()
                                        list[it] = liveStreamsDBModel
                                        list.putAll(AppConst.movieFavouritesList)

                                        // The shared map is refilled in place rather than
                                        // replaced, so code holding a reference to it sees the new
                                        // order.
                                        AppConst.movieFavouritesList.clear()
                                        AppConst.movieFavouritesList.putAll(list)
                                    }
                                }

                                // The event is emitted even when the row was not found or had no
                                // name, so observers still learn the key; a null categoryId
                                // becomes an empty string.
                                FirebaseRepository._moviesFavoritesStateMutable.value =
                                    FavoriteItemModelMovieSeriesFirebase(it, liveStreamsDBModel.categoryId ?: "")
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Changed children are ignored; only additions and removals alter the map.
     */
    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onChildRemoved(snapshot: DataSnapshot) {
        if (AppConst.IS_DASHBOARD_LOADED_COMPLETELY) {
            try {
                val it = snapshot.key
                if (it != null) {
                    val job = FirebaseRepository.movieFavoritesChildRemovedJob
                    FirebaseRepository.movieFavoritesChildRemovedJob = CoroutineScope(Dispatchers.IO).launch {
                        // An earlier removal still in flight completes before this one.
                        if (job != null) {
                            job.join()
                        }
                        // The lookup only supplies the category id for the emitted event; removing
                        // the key from the map does not depend on it.
                        val liveStreamsDBModel: LiveStreamsDBModel =
                            Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(it, "movie")
                                ?: LiveStreamsDBModel()
                        // The job runs on the IO thread, so the result is sent with postValue
                        // rather than set directly.
                        withContext(Dispatchers.Main) {
                            // Removal runs on the main thread, the same thread that rebuilds the
                            // map on add.
                            if (AppConst.movieFavouritesList.containsKey(it)) {
                                AppConst.movieFavouritesList.remove(it)
                            }
                        }
                        FirebaseRepository._moviesFavoritesStateMutable.postValue(
                            FavoriteItemModelMovieSeriesFirebase(it, liveStreamsDBModel.categoryId ?: "")
                        )
                    }
                }
            } catch (ignored: Exception) {
            }

        }
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
    override fun onCancelled(error: DatabaseError) {}
}
