package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common

// Removes the given series from the user's favourites in the local DB
fun deleteFavoriteFromLocalDB(positionObj: SeriesDBModel?, adapter: AllMoviesAdapter) {
    val outputList = FavouriteDBModel()
    outputList.setCategoryID(positionObj?.getCategoryId())
    outputList.setStreamID(positionObj?.getSeriesID())
    outputList.setName(positionObj?.getName())
    // A null object or num gives the text "null" here, because Kotlin's toString on a nullable
    // value returns that string.
    outputList.setNum(positionObj?.getNum().toString())
    outputList.setUserID(Common.getUserID(adapter.context))

    // Delete only when a repository is available
    val repo = Common.getRepo()
    // With no repository nothing is deleted, but the favourites reload below still runs.
    repo?.deleteFavourite(positionObj?.getSeriesID(), Common.getUserID(adapter.context))

    // Reload the series favourites from the DB
    Common.fetchUpdatedSeriesFavoritesFromDB(adapter.context)
}

private fun FavouriteDBModel.setCategoryID(value: String?) { categoryID = value }
private fun FavouriteDBModel.setStreamID(value: String?) { streamID = value }
private fun FavouriteDBModel.setName(value: String?) { name = value }
private fun FavouriteDBModel.setNum(value: String?) { num = value }
private fun FavouriteDBModel.setUserID(value: Int?) { userID = value }
