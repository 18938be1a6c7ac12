/*
 * Builds a series favourite record from the given ids and the search row's num. It stores the
 * record through the adapter's repository under "series", then reloads the series favourites from
 * the database.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common

suspend fun addToFavPopupAddWorker(categoryID: String, streamID: String, name: String, adapter: MasterSearchAdapter, position: Int) {
    val favourite = FavouriteDBModel()
    favourite.categoryID = categoryID
    favourite.streamID = streamID
    favourite.name = name

    val seriesMoviesSearch = adapter.searchList?.get(position)
    // If the row or its num is null, toString() on the null Int gives the text "null", and that
    // text is stored as num.
    favourite.num = seriesMoviesSearch?.getNum().toString()
    favourite.userID = Common.getUserID(adapter.context)
    adapter.repo?.addToFavourite(favourite,"series")
    Common.fetchUpdatedSeriesFavoritesFromDB(adapter.context)

}

private fun com.talvivex.infinitytvboxapp.model.SearchMoviesSeriesModelClass.getNum(): Int? = num
