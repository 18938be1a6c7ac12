package com.talvivex.infinitytvboxapp.player

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.fragment.LiveFragment
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.settings.SettingsPath.focusRow
import com.talvivex.infinitytvboxapp.settings.SettingsPath.right
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import java.io.File

// Job 10: the Live tab shows the panel's categories and channels (a search that matches nothing says so until it is
// cleared), a channel plays in the preview, the next one zaps there, and both show in the recently watched category;
// the channel playing opens the full-screen player, where the app's own check keeps playback off; behind it, the
// channel keys zap and the play/pause key pauses and plays on; once the controls hid, OK brings them back with Pause,
// OK pauses and OK on Play plays on (native, IJK, VLC); the side list shows the channel's category. With IJK, then VLC,
// picked for live in Settings, the channels played in the full-screen player are in the Recently watched row, counted,
// right after Back, and nothing is thrown.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class LiveTvJobTest {

    @Test
    fun liveTabPlaysZapsAndOpensThePlayer() {
        val dash = PlayerHost.dashboard()
        Device.click(Device.viewWithText(dash.getString(R.string.live))!!)
        assertTrue(Device.waitFor(5000) { Device.viewWithText("World Report") != null })
        assertTrue(Device.texts().toString(), Device.texts().containsAll(listOf("All", "City News 24", "World Report")))
        val live = (dash as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()

        // a search that matches nothing says so; cleared, the channels come back without it
        val search = live.requireView().findViewById<EditText>(R.id.et_search_channels)
        Device.click(search)
        search.setText("zzz")
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { dash.getString(R.string.no_channel_available) in Device.texts() })
        search.setText("")
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { "City News 24" in Device.texts() })
        assertTrue(Device.texts().toString(), dash.getString(R.string.no_channel_available) !in Device.texts())
        val exo = live.requireView().findViewById<PlayerView>(R.id.video_view_exo_player)

        // OK on a channel plays it in the preview; the arrow to the next tile (the grid's next column) and OK zap there
        val plays = { id: String ->
            exo.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/live/demo/demo123/$id.ts") &&
                exo.player!!.isPlaying && exo.player!!.currentPosition > 500
        }
        Device.click(Device.viewWithText("City News 24")!!)
        assertTrue(PlayerHost.waitFor(8000) { plays("101") })
        Device.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue("focus on ${Device.front().findFocus()?.let(Device::name)}", PlayerHost.waitFor(8000) { plays("102") })

        // Both channels played are now in the recently watched category (its row says 2), the latest first.
        val categories = live.requireView().findViewById<RecyclerView>(R.id.rv_categories)
        categories.scrollToPosition(2)
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { "2" in Device.texts() && dash.getString(R.string.recently_watched) in Device.texts() })
        Device.click(categories.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.cl_live_category))
        val recent = { live.liveChannelsAdapter?.filteredData?.map { it.name } }
        assertTrue("${recent()}", Device.waitFor(5000) { recent() == listOf("World Report", "City News 24") })

        Device.click(Device.viewWithText("World Report")!!)
        val player = Device.follow() as LiveTVChannelPlayerActivityIJK
        Device.idle(1000)
        assertTrue("the check's status shows", Device.seen(player.findViewById(R.id.app_video_status)))
        // OK shows the controls
        Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue("controls shown", player.findViewById<View>(R.id.ll_player_header_footer).isShown)

        // Behind the check, the channel keys zap: up wraps from World Report to City News 24, down comes back.
        passCheck(player)
        val full = player.findViewById<PlayerView>(R.id.video_view_exo_player)
        for ((key, id) in listOf(KeyEvent.KEYCODE_CHANNEL_UP to "101", KeyEvent.KEYCODE_CHANNEL_DOWN to "102")) {
            Device.key(key)
            assertTrue("$id ${full.player?.currentMediaItem?.localConfiguration?.uri}", PlayerHost.waitFor {
                full.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/live/demo/demo123/$id.ts") &&
                    full.player!!.isPlaying && full.player!!.currentPosition > 500
            })
        }

        // The play/pause key pauses (the position stays still); pressed again, it plays on from there.
        Device.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        val pausedAt = full.player!!.currentPosition
        Device.idle(1500)
        assertTrue("${full.player!!.currentPosition}, paused at $pausedAt", full.player!!.currentPosition == pausedAt)
        Device.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue("${full.player!!.currentPosition}, paused at $pausedAt", PlayerHost.waitFor(3000) { full.player!!.currentPosition > pausedAt + 800 })

        // Once the controls hid, OK brings them back with Pause focused; UP focuses Back, whose label shows beside it;
        // RIGHT moves on: the label goes and the Back icon stays.
        val controls = player.findViewById<View>(R.id.ll_player_header_footer)
        assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
        Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        Device.key(KeyEvent.KEYCODE_DPAD_UP)
        val back = player.findViewById<View>(R.id.iv_back)
        val label = { player.getString(R.string.back) in Device.texts() }
        val focused = { player.window.decorView.findFocus()?.let(Device::name) }
        assertTrue("focus on ${focused()}, ${Device.texts()}", focused() == "iv_back" && label() && Device.seen(back))
        player.window.decorView.still()
        Device.savePng(File("target/screens/live_player_back_focused.png"))
        Device.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue("focus on ${focused()}, ${Device.texts()}", focused() == "iv_switch_player" && !label() && Device.seen(back))
        player.window.decorView.still()
        Device.savePng(File("target/screens/live_player_back_left.png"))

        // Once the controls hid, OK brings them back with Pause shown and focused; OK pauses (the position stays) with
        // the focus on the shown Play, and OK plays on: on the native player, then IJK and VLC picked in the player choice.
        for ((row, engine) in listOf(AppConst.PLAYER_NATIVE, AppConst.PLAYER_IJK, AppConst.PLAYER_VLC).withIndex()) {
            if (row > 0) {
                assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
                Device.key(KeyEvent.KEYCODE_DPAD_UP)
                Device.click(player.findViewById(R.id.iv_switch_player))
                PlayerHost.pickInDialog(R.id.rv_switch_player, row, R.id.btn_submit)
            }
            assertTrue(engine, PlayerHost.waitFor { helper(player).getCurrentlySelectedPlayerInHelper() == engine && position(player) > 1000 })
            assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
            Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
            val focus = { player.window.decorView.findFocus()?.let(Device::name) }
            val pause = player.findViewById<View>(R.id.iv_pause)
            assertTrue("$engine: Pause shown: ${Device.seen(pause)}, focus on ${focus()}", Device.seen(pause) && focus() == "iv_pause")
            player.window.decorView.still()
            Device.savePng(File("target/screens/live_player_controls_$engine.png"))
            Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
            val at = position(player)
            Device.idle(1500)
            assertTrue("$engine: ${position(player)}, paused at $at", position(player) == at)
            val play = player.findViewById<View>(R.id.iv_play)
            assertTrue("$engine: Play shown: ${Device.seen(play)}, focus on ${focus()}", Device.seen(play) && focus() == "iv_play")
            Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue("$engine: ${position(player)}, paused at $at", PlayerHost.waitFor(3000) { position(player) > at + 800 })
        }
        // "Related channels" opens the side list of the channel's category
        assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
        Device.key(KeyEvent.KEYCODE_DPAD_UP)
        Device.click(player.findViewById(R.id.ll_related_channels))
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { "City News 24" in Device.texts() })

        // IJK, then VLC, picked for live in Settings: Stadium One played in the preview (on VLC after Cartoon Corner) opens
        // the full-screen player, where the channel keys zap to Racing Live and back (on VLC, up to Racing Live again);
        // right after Back, the Recently watched row counts the channels played with those before and lists them, the
        // latest first. Nothing was thrown on the way.
        val thrown = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(thrown) { thrown.add(e) } }
        try {
            for (engine in listOf(AppConst.PLAYER_IJK, AppConst.PLAYER_VLC)) {
                val ijk = engine == AppConst.PLAYER_IJK
                while (Device.current !is DashboardTVActivity) Device.back()
                val settings = SettingsPath.openSettings(dash as DashboardTVActivity)
                focusRow(settings.getString(R.string.player_selection)); right()
                focusRow(settings.getString(R.string.live)); right()
                val pick = if (ijk) R.id.container_built_in_player_hardware_software_decoder else R.id.container_built_in_player_vlc
                Device.click(settings.findViewById(pick))
                while (Device.current !is DashboardTVActivity) Device.back()
                Device.back() // closes the profile menu
                Device.click(dash.findViewById(R.id.tab_home))
                Device.click(Device.viewWithText(dash.getString(R.string.live))!!)
                assertTrue(Device.waitFor(5000) { Device.viewWithText("Sports") != null })
                val liveAgain = dash.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()
                val previews = listOf(Triple("Kids", "Cartoon Corner", "301"), Triple("Sports", "Stadium One", "201"))
                for ((category, channel, id) in previews.drop(if (ijk) 1 else 0)) {
                    Device.click(Device.viewWithText(category)!!)
                    // (the display hands the preview its surface as the tab shows, before a channel is picked)
                    assertTrue(Device.texts().toString(), PlayerHost.waitFor(5000) { Device.viewWithText(channel) != null })
                    Device.click(Device.viewWithText(channel)!!)
                    assertTrue("$channel in the preview on $engine", PlayerHost.waitFor(8000) { plays(liveAgain.requireView(), engine, id) })
                }
                Device.click(Device.viewWithText("Stadium One")!!)
                val full = Device.follow() as LiveTVChannelPlayerActivityIJK
                passCheck(full)
                val shown = full.findViewById<View>(if (ijk) R.id.video_view else R.id.video_view_vlc_player)
                assertTrue("$engine shown", PlayerHost.waitFor(3000) { shown.isShown })
                val zaps = listOf(KeyEvent.KEYCODE_CHANNEL_UP to "202", KeyEvent.KEYCODE_CHANNEL_DOWN to "201", KeyEvent.KEYCODE_CHANNEL_UP to "202")
                for ((key, id) in zaps.take(if (ijk) 2 else 3)) {
                    Device.key(key)
                    val root = full.window.decorView
                    assertTrue("$engine $id ${stream(root, engine)}", PlayerHost.waitFor { plays(root, engine, id) })
                }
                while (Device.current !is DashboardTVActivity) Device.back()
                val rows = liveAgain.requireView().findViewById<RecyclerView>(R.id.rv_categories)
                rows.scrollToPosition(2)
                val recently = if (ijk) listOf("Stadium One", "Racing Live", "World Report", "City News 24")
                else listOf("Racing Live", "Stadium One", "Cartoon Corner", "World Report", "City News 24")
                val count = { rows.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.tv_category_count)?.text.toString() }
                val counted = Device.waitFor(2000) { count() == "${recently.size}" }
                Device.savePng(File("target/screens/live_tab_recently_watched_$engine.png"))
                assertEquals("thrown", emptyList<Throwable>(), synchronized(thrown) { thrown.toList() })
                assertTrue("$engine: count ${count()}", counted)
                Device.click(rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.cl_live_category))
                val listed = { liveAgain.liveChannelsAdapter?.filteredData?.map { it.name } }
                assertTrue("$engine: ${listed()}", Device.waitFor(5000) { listed() == recently })
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** The view's fades ended, as they have when a viewer looks (a capture draws them at their start). */
    private fun View.still() {
        clearAnimation()
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).still()
    }

    private fun helper(player: LiveTVChannelPlayerActivityIJK) = LiveTVChannelPlayerActivityIJK::class.java
        .getDeclaredField("playerHelper").apply { isAccessible = true }.get(player) as SmartersLivePlayerHelper

    /** Where the full-screen player's engine in use is in its stream, in ms. */
    private fun position(player: LiveTVChannelPlayerActivityIJK): Long =
        position(player.window.decorView, helper(player).getCurrentlySelectedPlayerInHelper())

    /** Where the engine's player under root is in its stream, in ms. */
    private fun position(root: View, engine: String): Long = when (engine) {
        AppConst.PLAYER_IJK -> root.findViewById<SmartersPlayerIJKLive>(R.id.video_view).currentPosition.toLong()
        AppConst.PLAYER_VLC -> vlc(root)?.time ?: 0
        else -> root.findViewById<PlayerView>(R.id.video_view_exo_player).player?.currentPosition ?: 0
    }

    private fun vlc(root: View) = SmartersPlayerVLCLive::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        .get(root.findViewById(R.id.video_view_vlc_player)) as MediaPlayer?

    /** The stream the engine's player under root plays. */
    private fun stream(root: View, engine: String): String = when (engine) {
        AppConst.PLAYER_IJK -> SmartersPlayerIJKLive::class.java.getDeclaredField("mUri").apply { isAccessible = true }
            .get(root.findViewById(R.id.video_view))
        AppConst.PLAYER_VLC -> vlc(root)?.media?.let { Media::class.java.getDeclaredField("location").apply { isAccessible = true }.get(it) }
        else -> root.findViewById<PlayerView>(R.id.video_view_exo_player).player?.currentMediaItem?.localConfiguration?.uri
    }.toString()

    /** Whether the engine's player under root plays the panel's channel id, past its first half second. */
    private fun plays(root: View, engine: String, id: String) =
        stream(root, engine).endsWith("/live/demo/demo123/$id.ts") && position(root, engine) > 500

    /** What the check's pass leaves in the player: playback allowed, the helper given the screen's views, the player shown. */
    fun passCheck(player: LiveTVChannelPlayerActivityIJK) {
        val c = LiveTVChannelPlayerActivityIJK::class.java
        c.getDeclaredField("autoPlay").apply { isAccessible = true }.setBoolean(player, true)
        c.getDeclaredMethod("setActivityForPlayerView").apply { isAccessible = true }.invoke(player)
        helper(player).setVisibilityOfPlayerView(true)
        player.findViewById<View>(R.id.app_video_status).visibility = View.GONE
    }
}
