package com.talvivex.infinitytvboxapp.utils

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Loads the IJK engine's native libraries once per process; the screens that can start an IJK
 * player call it when they open.
 */
object IJKLibsInitializer {

    private var initialized = false

    fun initializeIJKLibsForOneTimeOnly() {
        if (initialized) return
        try {
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
            initialized = true
        } catch (e: Throwable) {
            SmartersLog.e("IJKLibsInitializer", "IJK libraries not loaded: ${e.message}")
        }
    }
}
