package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.start.Screens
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

    /** Logs in through the form (demo/demo123 on the panel) and returns the dashboard the import opens. */
    fun dashboard(): Activity = Screens.startAndLogin().also { Device.idle(500) }

    /** Clicks the shown views reading [title] in turn (a title, a poster) until one opens a screen; returns it. */
    fun openByTitle(title: String): Activity {
        val views = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text?.toString() == title) views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(Device.current.window.decorView)
        for (v in views) {
            Device.click(v)
            Device.nextStarted(1000)?.let { return Device.open(it) }
        }
        error("nothing opens from \"$title\" (${views.size} views)")
    }

    /** The first shown view of type [cls] on the current screen. */
    fun <T : View> find(cls: Class<T>, root: View = Device.current.window.decorView): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(cls, root.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The remote's focus arrives on the row reading [name] (settings rows open their page on focus). Robolectric's
     * window keeps no focus, so the row hears the focus change the framework would send.
     */
    fun focusRow(name: String) {
        val rows = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text?.toString() == name) {
                var p: View? = v
                while (p != null && !p.isFocusable) p = p.parent as? View
                p?.let { rows.add(it) }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(Device.current.window.decorView)
        val row = rows.firstOrNull() ?: error("no row \"$name\" in ${Device.texts()}")
        row.requestFocus()
        if (Device.current.currentFocus !== row) row.onFocusChangeListener?.onFocusChange(row, true)
        Device.idle(500)
    }

    /** Picks row [position] of a list in a dialog and presses the dialog's [button]. */
    fun pickInDialog(list: Int, position: Int, button: Int) {
        val dialog = Device.dialog() ?: error("no dialog")
        val rv = dialog.findViewById<RecyclerView>(list)
        var row: View? = null
        Device.waitFor(1000) {
            row = rv.layoutManager!!.findViewByPosition(position)
            if (row == null) (rv as? DpadRecyclerView)?.setSelectedPosition(position) ?: rv.scrollToPosition(position)
            row != null
        }
        if (row == null) {
            // a row the list hasn't laid out: one bound by the list's own adapter, as it would bind it
            @Suppress("UNCHECKED_CAST")
            val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            row = adapter.createViewHolder(rv, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
        Device.click(row!!)
        Device.click(dialog.findViewById(button))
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
