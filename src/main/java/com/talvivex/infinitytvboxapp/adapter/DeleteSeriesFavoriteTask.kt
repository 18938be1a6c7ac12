/*
 * Removes a series stream from the user's favourites and reloads series favourites. Unlike the
 * movie tasks, it switches no dispatcher, so run executes wherever the caller's coroutine runs,
 * and it touches no views.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

internal class DeleteSeriesFavoriteTask(
    private val adapter: MasterSearchAdapter,
    private val position: Int,
    private val streamID: String,
) {

    suspend fun run() {
        val favouriteDBModel = FavouriteDBModel()
        // The row at position is read once per field; a null searchList gives null values.
        val categoryID = adapter.searchList?.get(position)?.categoryID
        favouriteDBModel.setCategoryID(categoryID)
        favouriteDBModel.setStreamID(streamID)
        favouriteDBModel.setName(adapter.searchList?.get(position)?.name)
        val num = adapter.searchList?.get(position)?.num
        favouriteDBModel.setNum(num.toString())
        favouriteDBModel.setUserID(
            Common.getUserID(
                adapter.context
            )
        )

        adapter.repo?.deleteFavourite(streamID, Common.getUserID(adapter.context))
        // The reload follows the delete so the series favourites reflect the removal.
        Common.fetchUpdatedSeriesFavoritesFromDB(adapter.context)
    }
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun FavouriteDBModel.setCategoryID(value: String?) { categoryID = value }
private fun FavouriteDBModel.setStreamID(value: String?) { streamID = value }
private fun FavouriteDBModel.setName(value: String?) { name = value }
private fun FavouriteDBModel.setNum(value: String?) { num = value }
private fun FavouriteDBModel.setUserID(value: Int?) { userID = value }
