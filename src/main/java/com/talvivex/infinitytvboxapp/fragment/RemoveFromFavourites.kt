/*
 * Deletes a live stream from the current user's favourites on the IO dispatcher, then updates the
 * fragment's favourite status from AppConst.liveFavoriteMapLocalDB and shows a toast. The stream
 * id is passed as a string with the user id, and addOrRemoveFavorite becomes "add" so the next
 * toggle re-adds it.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeFromFavourites(
    fragment: EpgFragment,
    liveStream: LiveStreamsDBModel
) {
    val removed = withContext(Dispatchers.IO) {
        // On a failure here, the status update and toast below are skipped.
        try {
            // A null Common.repo deletes nothing, yet the block still returns true.
            Common.repo?.deleteFavourite(
                liveStream.streamId.toString(),
                Common.getUserID(fragment.requireContext())
            )
            fragment.addOrRemoveFavorite = "add"
            // If only this refresh throws, the flag is already "add" when the function returns
            // early.
            Common.fetchUpdatedLiveFavoritesFromDB(fragment.requireContext())
            true
        } catch (e: Exception) {
            false
        }
    }
    if (!removed) return

    // Exceptions from the status update or toast are swallowed.
    try {
        fragment.updateFavoriteStatusAfterAddRemoval(AppConst.liveFavoriteMapLocalDB)
        Common.showToast(fragment.context, fragment.getString(R.string.removed_from_favorites))
    } catch (e: Exception) {

    }
}

// Local-storage removal from the channel popup; the work is removeFromFavourites'.
internal suspend fun EpgFragment.removeFavoriteFromLocalDb(liveStream: LiveStreamsDBModel) = removeFromFavourites(this, liveStream)
