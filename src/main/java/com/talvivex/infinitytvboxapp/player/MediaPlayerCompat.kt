package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.videolan.libvlc.MediaPlayer
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.MediaPlayerProxy
import tv.danmaku.ijk.media.player.misc.ITrackInfo

/**
 * Track and engine questions asked of an IJK view's player, whatever wraps it
 * (TextureMediaPlayer and other proxies are looked through).
 */
object MediaPlayerCompat {

    const val TRACK_AUDIO = ITrackInfo.MEDIA_TRACK_TYPE_AUDIO
    const val TRACK_SUBTITLE = ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT

    private fun getIjkMediaPlayer(mp: IMediaPlayer?): IjkMediaPlayer? {
        var player = mp
        while (player is MediaPlayerProxy) player = player.internalMediaPlayer
        return player as? IjkMediaPlayer
    }

    fun getPlayer(mp: IMediaPlayer?): Int {
        var player = mp
        while (player is MediaPlayerProxy) player = player.internalMediaPlayer
        return when (player) {
            is IjkMediaPlayer -> PlayerById.IJK
            is AndroidMediaPlayer -> PlayerById.ANDROID
            else -> -1
        }
    }

    /** The index of the selected track of [trackType], or -1. */
    fun getSelectedTrack(mp: IMediaPlayer?, trackType: Int): Int {
        return getIjkMediaPlayer(mp)?.getSelectedTrack(trackType) ?: -1
    }

    /**
     * Selects track [stream] off the main thread and reports on the main thread whether it could
     * be selected. [trackType] only says what kind of track the caller means.
     */
    fun selectTrack(
        mp: IMediaPlayer?,
        trackType: Int,
        stream: Int,
        scope: CoroutineScope?,
        onResult: (Boolean) -> Unit
    ) {
        val ijkMediaPlayer = getIjkMediaPlayer(mp)
        if (ijkMediaPlayer == null || scope == null) {
            onResult(false)
            return
        }
        scope.launch(Dispatchers.Main) {
            val ok = withContext(Dispatchers.IO) {
                try {
                    ijkMediaPlayer.selectTrack(stream)
                    true
                } catch (e: Exception) {
                    false
                }
            }
            onResult(ok)
        }
    }

    /** Deselects track [stream], as selectTrack does. */
    fun deselectTrack(
        mp: IMediaPlayer?,
        stream: Int,
        scope: CoroutineScope?,
        onResult: (Boolean) -> Unit
    ) {
        val ijkMediaPlayer = getIjkMediaPlayer(mp)
        if (ijkMediaPlayer == null || scope == null) {
            onResult(false)
            return
        }
        scope.launch(Dispatchers.Main) {
            val ok = withContext(Dispatchers.IO) {
                try {
                    ijkMediaPlayer.deselectTrack(stream)
                    true
                } catch (e: Exception) {
                    false
                }
            }
            onResult(ok)
        }
    }

    /** VLC track descriptions; an IJK or Android player has none. */
    fun getTrackDescription(mp: IMediaPlayer?): Array<MediaPlayer.TrackDescription?>? {
        return null
    }
}
