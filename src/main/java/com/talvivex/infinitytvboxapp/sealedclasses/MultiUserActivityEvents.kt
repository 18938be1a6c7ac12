/*
 * Nothing is a shared object for the idle case; the three data classes carry what the screen
 * needs: whether a refresh is the first one and where it came from, a picture id, or a playlist
 * that may be null.
 */
package com.talvivex.infinitytvboxapp.sealedclasses

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel

/**
 * Events the playlist screen's helper sends to the screen.
 */
sealed class MultiUserActivityEvents {
    object Nothing : MultiUserActivityEvents()

    data class refreshAdapter(val isFirstTime: Boolean, val calledFrom: String) : MultiUserActivityEvents()

    data class CheckAndDeletePlaylistPictureIfExists(val pictureID: String) : MultiUserActivityEvents()

    data class OnDeletePlaylistClicked(val playlist: MultiUserDBModel?) : MultiUserActivityEvents()
}
