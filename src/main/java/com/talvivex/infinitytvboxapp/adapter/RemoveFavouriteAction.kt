/*
 * Removes a continue-watching movie from favourites: the delete and the reload of movie favourites
 * run on the IO dispatcher, and afterwards, back in the caller's context, the row's icon is hidden
 * and a DashboardTVActivity host is told to update its favourites.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.view.View
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeFavourite(
    holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    adapter: ContinueWatchingMoviesSeriesAdapter,
    recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    streamID: String,
    position:Int
) {
    withContext(Dispatchers.IO) {
        val model = FavouriteDBModel()
        model.categoryID = recentMoviesInfoModel.categoryID
        model.streamID = streamID
        model.name = recentMoviesInfoModel.name
        model.num = recentMoviesInfoModel.num.toString()
        model.userID=Common.getUserID(adapter.context)
        // The delete is keyed by streamID and the current user ID; a null repo skips it, but the
        // reload still runs.
        adapter.repo?.deleteFavourite(streamID,Common.getUserID(adapter.context))
        Common.fetchUpdatedMovieFavoritesFromDB(adapter.context)
    }
    // This runs only after the IO block returns, so the view change happens in the caller's
    // context rather than on an IO thread.
    holder.ivFavorite?.visibility = View.GONE

    // Other hosts get no update; the activity receives the "continue_watching" tag and the row
    // position along with the IDs.
    if(adapter.context is DashboardTVActivity){
        (adapter.context as DashboardTVActivity).updateMovieFavoritesInAdapterFromLocalDB(recentMoviesInfoModel.categoryID,streamID,"continue_watching",position)
    }
}
