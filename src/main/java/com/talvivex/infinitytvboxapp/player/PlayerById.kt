package com.talvivex.infinitytvboxapp.player

/**
 * Which engine stands behind an IMediaPlayer (MediaPlayerCompat.getPlayer).
 */
object PlayerById {
    const val IJK = 1
    const val ANDROID = 2
    const val VLC = 3
}
