/*
 * Saves a live stream as the current user's favourite on the IO dispatcher, then shows a toast and
 * a filled favourite icon once that work returns. The stream's category, id, number, name and type
 * are copied into a FavouriteDBModel, and addOrRemoveFavorite becomes "remove" so the next toggle
 * removes it.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addToFavourites(
    fragment: EpgFragment,
    liveStream: LiveStreamsDBModel
) {
    withContext(Dispatchers.IO) {
        val fav = FavouriteDBModel()
        fav.categoryID = liveStream.categoryId
        fav.streamID = liveStream.streamId
        fav.num = liveStream.num
        fav.name = liveStream.name
        fav.type = liveStream.streamType
        fav.userID = Common.getUserID(fragment.requireContext())

        // If Common.repo is null the insert is skipped, but the flag, refresh, toast and icon
        // still run.
        Common.repo?.addToFavourite(
            fav,
            liveStream.streamType
        )

        fragment.addOrRemoveFavorite = "remove"
        Common.fetchUpdatedLiveFavoritesFromDB(fragment.context)
    }

    Common.showToast(fragment.context, fragment.getString(R.string.added_to_favorites))
    fragment.updateFavoriteIcon(true)
}

// Local-storage add from the channel popup; the work is addToFavourites'.
internal suspend fun EpgFragment.addFavoriteToLocalDb(liveStream: LiveStreamsDBModel) = addToFavourites(this, liveStream)
