package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rebuilds the live favourites list from the stream ids read from Firebase, keeping only
 * streams that are found in the local database and have a name.
 */

internal suspend fun loadLiveFavouritesFromFirebase(list: ArrayList<String>) {
    // The list is cleared before the loop, so empty input leaves no favourites.
    AppConst.liveFavouritesList.clear()
    withContext(Dispatchers.IO) {
        if (!list.isNullOrEmpty()) {
            for (streamId in list) {
                if (streamId == null) {
                    continue
                }
                val liveStreamsDBModel =
                    Common.getLiveStreamDBHandler()?.getSingleLiveMovieInfoFromDB(streamId, "live")!!
                // Lookups that return a different stream id are dropped.
                if (liveStreamsDBModel.streamId == streamId) {
                    if (!liveStreamsDBModel.name.isNullOrEmpty()) {
                        AppConst.liveFavouritesList[streamId] = liveStreamsDBModel
                    }
                }
            }
        }
    }
} //method to load Live Favourites from Firebase end
