package com.talvivex.infinitytvboxapp.player

import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.talvivex.infinitytvboxapp.host.Device
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack
import java.util.Collections
import java.util.WeakHashMap

/**
 * What a device's display gives the players and Robolectric doesn't: each surface or texture view on screen gets
 * its surface (created, then sized to the view) once, as the window compositor would hand it over.
 */
object PlayerHost {
    private val given: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    /** Hands a surface to every surface/texture view of the current screen that has none yet. */
    fun giveSurfaces(root: View = Device.current.window.decorView) {
        if (root is SurfaceView && given.add(root)) {
            val holder = shadowOf(root).fakeSurfaceHolder
            for (callback in holder.callbacks.toList()) {
                callback.surfaceCreated(holder)
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, root.width.coerceAtLeast(1), root.height.coerceAtLeast(1))
            }
        }
        if (root is TextureView && given.add(root)) {
            root.surfaceTextureListener?.onSurfaceTextureAvailable(
                SurfaceTexture(false), root.width.coerceAtLeast(1), root.height.coerceAtLeast(1)
            )
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) giveSurfaces(root.getChildAt(i))
    }

    /** Runs the looper, handing out surfaces as views appear, until [done] or the time is out. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean =
        Device.waitFor(timeoutMs) { giveSurfaces(); done() }
}

/**
 * An audio output that plays at a device's pace: Robolectric's AudioTrack counts every frame it was handed as
 * played at once; here the playback head follows the real time the track has been playing (at most the frames
 * written), so a player's position advances as on a device. Use with `@Config(shadows = [DeviceAudioTrack::class])`.
 */
@Implements(AudioTrack::class)
class DeviceAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedNs = 0L
    private var playingSince = -1L

    private fun playingNs() = playedNs + if (playingSince >= 0) System.nanoTime() - playingSince else 0L

    @Implementation
    override fun play() {
        super.play()
        if (playingSince < 0) playingSince = System.nanoTime()
    }

    @Implementation
    protected fun pause() {
        playedNs = playingNs()
        playingSince = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedNs = 0
        if (playingSince >= 0) playingSince = System.nanoTime()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int =
        minOf(super.getPlaybackHeadPosition().toLong(), playingNs() * track.sampleRate / 1_000_000_000L).toInt()
}
