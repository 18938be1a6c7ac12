/*
 * Sends a saved playlist to a validation call chosen by its loggedInUsing value. OneStream API
 * playlists go to validateOneStreamAuthToken the same way in both branches. API playlists go to
 * one of two Xtream validations, depending on AppConst.HARDCODED. Any other value, null included,
 * triggers nothing.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst

suspend fun MultiUserViewModel.authorizePlaylist(playlist: MultiUserDBModel, deviceUUID: String) {
    if (AppConst.HARDCODED) {
        if (playlist.loggedInUsing == AppConst.TYPE_ONESTREAM_API) {
            validateOneStreamAuthToken(playlist, false, ArrayList())
        } else if (playlist.loggedInUsing == AppConst.TYPE_API) {
            validateXtreamLoginPlaylist(
                playlist.loggedInUsing ?: "",
                "multi-user",
                playlist
            )
        }
    } else {
        if (playlist.loggedInUsing == AppConst.TYPE_ONESTREAM_API) {
            validateOneStreamAuthToken(playlist, false, ArrayList())
        } else if (playlist.loggedInUsing == AppConst.TYPE_API) {
            // Only this path passes deviceUUID on to the validation.
            validateLastLoggedInXtreamPlaylistFromSplash(
                playlist.loggedInUsing ?: "", "multi-user", playlist, deviceUUID
            )
        }
    }
}
