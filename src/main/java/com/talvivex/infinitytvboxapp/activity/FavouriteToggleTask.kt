/*
 * Toggles the current movie's favourite state, then refreshes the screen to match. Inside an
 * IO-dispatched block it checks whether the stream ID is in the in-memory favourites map. It then
 * deletes or adds the database row, reloads that map and records the outcome. Once the block
 * returns, on the caller's context, it updates the heart icon and label and asks the
 * related-movies adapter to redraw the matching item.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavouriteToggleTask(private val activity: MoviesInfoActivity) {

    suspend fun run() {
        // Ref holders carry the outcome out of the withContext lambda; an exception inside that
        // block skips every UI update below.
        val addOrRemove = Ref.ObjectRef<String>()
        addOrRemove.element = ""
        val isFavorite = Ref.BooleanRef()
        withContext(Dispatchers.IO) {
            isFavorite.element = AppConst.movieFavoriteMapLocalDB.containsKey(activity.streamID)
            if (isFavorite.element) {
                val favouriteDBModel = FavouriteDBModel()
                favouriteDBModel.categoryID = activity.categoryID
                favouriteDBModel.streamID = activity.streamID
                favouriteDBModel.name = activity.title
                favouriteDBModel.num = activity.num
                favouriteDBModel.userID = Common.getUserID(activity.context!!)
                Common.repo?.deleteFavourite(
                    activity.streamID,
                    Common.getUserID(activity.context!!)
                )
                Common.fetchUpdatedMovieFavoritesFromDB(activity.context)
                addOrRemove.element = "removed"
            } else {
                val favouriteDBModel = FavouriteDBModel()
                favouriteDBModel.categoryID = activity.categoryID
                favouriteDBModel.streamID = activity.streamID
                favouriteDBModel.name = activity.title
                favouriteDBModel.num = activity.num
                favouriteDBModel.userID = Common.getUserID(activity.context!!)
                // A null repo skips the write, yet the outcome is still recorded as added.
                Common.repo?.addToFavourite(
                    favouriteDBModel,
                    "vod"
                )
                Common.fetchUpdatedMovieFavoritesFromDB(activity.context)
                addOrRemove.element = "added"
            }
        }
        if (addOrRemove.element == "added") {
            activity.binding?.ivAddToFav?.setImageResource(R.drawable.add_to_fav_heart)
            // The label shows the opposite action: after adding, the button offers removal.
            activity.binding?.tvAddToFav?.text = activity.getString(R.string.remove_fav)
        } else {
            activity.binding?.ivAddToFav?.setImageResource(R.drawable.icon_add_to_fav)
            activity.binding?.tvAddToFav?.text = activity.getString(R.string.add_fav)
        }
        activity.adapterRelatedMovies?.notifySingleStreamID(activity.streamID.toString())
    }
}
