/*
 * Deletes a series favourite for the current user by stream ID through the repository, then
 * reloads the shared series favourites from the database.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

fun ContinueWatchingMoviesSeriesAdapter.removeSeriesFavourite(recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass, streamID: String) {
    val model =
        FavouriteDBModel()
    model.categoryID = recentMoviesInfoModel.categoryID
    model.streamID = streamID
    model.name = recentMoviesInfoModel.name
    model.num = recentMoviesInfoModel.num.toString()
    model.setUserID(Common.getUserID(context))
    // If repo is null the delete is skipped, but the reload on the next line still runs.
    repo?.deleteFavourite(streamID, Common.getUserID(context))
    Common.fetchUpdatedSeriesFavoritesFromDB(context)
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun FavouriteDBModel.setUserID(value: Int?) { userID = value }
