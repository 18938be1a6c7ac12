/*
 * Keeps the shared live favourites map in step with child add and remove events from a Firebase
 * node, and drops any event that arrives before the dashboard has fully loaded. For each event it
 * looks up the channel in the local live stream database on an IO coroutine, then updates the map
 * on the main thread. It then publishes the key and category id to FirebaseRepository's live
 * favourites state. Adds and removes each wait on the previous job of their own kind stored in
 * FirebaseRepository, so events of one kind run in arrival order, but an add is not ordered
 * against a remove.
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

class LiveFavoriteChildEventListener : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        // Early events are discarded, not queued, so favourites changed before this flag is set
        // are not applied here.
        if (!AppConst.IS_DASHBOARD_LOADED_COMPLETELY) return
        try {
            val key = snapshot.key ?: return
            // A key already in the map is skipped, so a duplicate add does no lookup and emits no
            // state.
            if (!AppConst.liveFavouritesList.containsKey(key)) {
                // A new add waits for any pending lookup, so rapid adds are all applied in
                // order.
                val previousJob = FirebaseRepository.liveFavoritesChildAddedJob
                FirebaseRepository.liveFavoritesChildAddedJob = CoroutineScope(Dispatchers.IO).launch {
                    previousJob?.join()
                    val dbCh = Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(key, "live")
                        ?: LiveStreamsDBModel()
                    withContext(Dispatchers.Main) {
                        // New favourites go to the front of the list
                        if (key == dbCh.streamId.toString() && !dbCh.name.isNullOrEmpty()) {
                            // A LinkedHashMap keeps insertion order, so the map is rebuilt to put
                            // the new key first: {a, b} plus c becomes {c, a, b}.
                            val live = LinkedHashMap<String, LiveStreamsDBModel>()
                            live[key] = dbCh
                            live.putAll(AppConst.liveFavouritesList)
                            AppConst.liveFavouritesList.clear()
                            AppConst.liveFavouritesList.putAll(live)
                        }
                        // Set directly because this runs on the main thread.
                        FirebaseRepository._liveFavoritesStateMutable.value =
                            FavoriteItemModelMovieSeriesFirebase(key, dbCh.categoryId.orEmpty())
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Changes, moves and cancellation are ignored.
     */
    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) { }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        if (!AppConst.IS_DASHBOARD_LOADED_COMPLETELY) return
        try {
            val key = snapshot.key ?: return
            // As with adds, a newer removal waits for any pending one.
            val previousJob = FirebaseRepository.liveFavoritesChildRemovedJob
            FirebaseRepository.liveFavoritesChildRemovedJob = CoroutineScope(Dispatchers.IO).launch {
                previousJob?.join()
                val dbCh = Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(key, "live")
                    ?: LiveStreamsDBModel()
                withContext(Dispatchers.Main) {
                    // The key is removed whatever the lookup found; the lookup only supplies the
                    // category id for the emitted state.
                    if (AppConst.liveFavouritesList.containsKey(key)) AppConst.liveFavouritesList.remove(key)
                }
                // postValue is used because this runs back on the IO thread, after leaving the
                // main context.
                FirebaseRepository._liveFavoritesStateMutable.postValue(
                    FavoriteItemModelMovieSeriesFirebase(key, dbCh.categoryId.orEmpty())
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) { }
    override fun onCancelled(error: DatabaseError) { }
}
