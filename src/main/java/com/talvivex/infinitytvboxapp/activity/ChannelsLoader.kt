/*
 * Chooses the channel source by category ID. "-1" reads the favourites, and every other ID,
 * including null or empty, goes to the database query. A successful call returns the Boolean from
 * `addAll`.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

/**
 * Adds the favourite channels for category "-1", otherwise the channels of
 * [cat_id], to [liveStreamsDBModelArrayList]. Returns the result of `addAll`,
 * or [Unit] when loading failed.
 */
fun MultiScreenEXOActivity.loadChannels(
    cat_id: String?,
    liveStreamsDBModelArrayList: ArrayList<LiveStreamsDBModel>
): Any {
    return try {
        if (!cat_id.isNullOrEmpty() && cat_id == "-1") {
            liveStreamsDBModelArrayList.addAll(getFavouriteChannels())
        } else {
            liveStreamsDBModelArrayList.addAll(getAllChannelsFromDB(cat_id))
        }
    } catch (e: Exception) {
        Unit
    }
}
