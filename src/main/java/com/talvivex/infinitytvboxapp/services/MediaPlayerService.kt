package com.talvivex.infinitytvboxapp.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Keeps the IJK player of a view alive while background play is on: the view hands its player
 * over (setMediaPlayer) and takes it back when it is built again (getMediaPlayer).
 */
class MediaPlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        // The callers use both the property and the get/set functions, so the property's own
        // accessors get other JVM names.
        @get:JvmName("mediaPlayerValue")
        @set:JvmName("mediaPlayerValue")
        var mediaPlayer: IMediaPlayer? = null

        fun intentToStart(context: Context) {
            context.startService(Intent(context, MediaPlayerService::class.java))
        }

        fun setMediaPlayer(mp: IMediaPlayer?) {
            mediaPlayer = mp
        }

        fun getMediaPlayer(): IMediaPlayer? {
            return mediaPlayer
        }
    }
}
