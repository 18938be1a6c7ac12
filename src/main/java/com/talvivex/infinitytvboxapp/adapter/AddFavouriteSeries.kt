/*
 * Saves a series favourite for the row at a position, then reloads series favourites from the
 * database.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

fun TopPicksAdapter.addFavouriteSeries(position: Int, streamID: String, name: String) {
    val favouriteDBModel = FavouriteDBModel()
    // position must be a valid index into recentlyAddedList; num is stored as text.
    favouriteDBModel.categoryID = recentlyAddedList[position].categoryID
    favouriteDBModel.streamID = streamID
    favouriteDBModel.name = name
    favouriteDBModel.num = recentlyAddedList[position].num.toString()
    favouriteDBModel.userID = Common.getUserID(context)

    // Step 1: Update local DB
    repo?.addToFavourite(favouriteDBModel, "series")

    // Step 2: Reload series favourites from the DB
    Common.fetchUpdatedSeriesFavoritesFromDB(context)
}
