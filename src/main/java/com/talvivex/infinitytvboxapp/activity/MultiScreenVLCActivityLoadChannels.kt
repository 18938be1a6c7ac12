package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

/**
 * Loads the channels of a category from the local database; the category "-1" stands for
 * the favourites.
 */

internal suspend fun MultiScreenVLCActivity.loadChannelsFromDB(
    catID: String?,
    channelsList: ArrayList<LiveStreamsDBModel>
) {
    try {
        // Only "-1" picks the favourites. Null, empty and all other ids are passed to
        // getAllChannelsFromDB.
        if (!catID.isNullOrEmpty() && catID == "-1") {
            channelsList.addAll(getFavouriteChannels())
        } else {
            channelsList.addAll(getAllChannelsFromDB(catID))
        }
    } catch (e: Exception) {
    }
}

// Inside the activity its private loadChannelsFromDB(categoryId) hides this extension, so the
// activity's IO step reaches it through this name.
internal suspend fun MultiScreenVLCActivity.loadChannelsFromDBInBackgroundMultiscreen(
    catID: String?,
    channelsList: ArrayList<LiveStreamsDBModel>,
    context: android.content.Context?
) = loadChannelsFromDB(catID, channelsList)
