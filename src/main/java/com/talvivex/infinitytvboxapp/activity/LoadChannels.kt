/*
 * Appends one category's channels to the caller's list: the favourites for id "-1", otherwise a
 * database lookup. It returns addAll's Boolean, or Unit on an exception, hence the Any type.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

private fun MultiScreenIJKActivity.loadChannels(catID: String?, channelsList: ArrayList<LiveStreamsDBModel>): Any {
    try {
        return if (catID != null && catID.isNotEmpty()) {
            // "-1" is the favourites category
            if (catID == "-1") {
                channelsList.addAll(favouriteChannels)
            } else {
                channelsList.addAll(getAllChannelsFromDB(catID))
            }
        } else {
            // A null or empty id is passed to the database lookup unchanged.
            channelsList.addAll(getAllChannelsFromDB(catID))
        }

    } catch (e: Exception) {
        return Unit
    }

}
