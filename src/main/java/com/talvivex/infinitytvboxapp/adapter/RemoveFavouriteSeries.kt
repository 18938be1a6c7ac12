/*
 * Deletes the series favourite matching a stream and the current user, then reloads series
 * favourites from the database.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * position must index recentlyAddedList; if repo is null the delete is skipped but the reload
 * still runs.
 */
fun TopPicksAdapter.removeFavouriteSeries(position: Int, streamID: String) {
    val favouriteDBModel = FavouriteDBModel()
    favouriteDBModel.categoryID = recentlyAddedList[position].categoryID
    favouriteDBModel.streamID = streamID
    favouriteDBModel.name = recentlyAddedList[position].name
    favouriteDBModel.num = recentlyAddedList[position].num.toString()
    favouriteDBModel.userID = Common.getUserID(context)

    // Step 1: Update local DB
    repo?.deleteFavourite(streamID, Common.getUserID(context))

    // Step 2: Reload series favourites from the DB
    Common.fetchUpdatedSeriesFavoritesFromDB(context)
}
