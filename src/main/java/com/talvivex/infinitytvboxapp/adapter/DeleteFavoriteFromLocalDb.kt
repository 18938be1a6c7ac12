/*
 * Removes a movie from local favourites by stream id and user id, then reloads the cached movie
 * favourites, all on the caller's thread with no exception handling.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common

internal fun deleteFavoriteFromLocalDb(movie: LiveStreamsDBModel?, adapter: AllMoviesAdapter) {
    val favouriteDBModel = FavouriteDBModel()

    favouriteDBModel.categoryID = movie?.categoryId
    favouriteDBModel.streamID = movie?.streamId
    favouriteDBModel.name = movie?.name
    favouriteDBModel.num = movie?.num.toString()
    favouriteDBModel.userID = Common.getUserID(adapter.context)

    // Only the stream id and user id reach deleteFavourite.
    Common.repo?.deleteFavourite(movie?.streamId, Common.getUserID(adapter.context))
    Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
}
