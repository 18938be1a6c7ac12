package com.talvivex.infinitytvboxapp.interfaces

import android.view.View
import android.widget.MediaController

/**
 * Playback controls shown over an IJK player view.
 */
interface IMediaController {
    fun hide()
    fun isShowing(): Boolean
    fun setAnchorView(view: View?)
    fun setEnabled(enabled: Boolean)
    fun setMediaPlayer(player: MediaController.MediaPlayerControl?)
    fun show()
    fun show(timeout: Int)
}
