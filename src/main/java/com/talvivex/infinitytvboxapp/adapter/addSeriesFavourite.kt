/*
 * Stores a series favourite for the current user. Stream ID, category and name come from the
 * arguments and the number from the watched item; the shared series favourites are then reloaded.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

fun ContinueWatchingMoviesSeriesAdapter.addSeriesFavourite(categoryID: String, streamID: String, name: String, recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass) {
    val model =
        FavouriteDBModel()
    model.categoryID = categoryID
    model.streamID = streamID
    model.name = name
    // The model's num field holds text, so the watched item's number is converted with toString.
    model.num = recentMoviesInfoModel.num.toString()
    model.setUserID(Common.getUserID(context))
    repo?.addToFavourite(model, "series")
    Common.fetchUpdatedSeriesFavoritesFromDB(context)
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun FavouriteDBModel.setUserID(value: Int?) { userID = value }
