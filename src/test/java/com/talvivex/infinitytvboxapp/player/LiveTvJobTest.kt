package com.talvivex.infinitytvboxapp.player

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.fragment.LiveFragment
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Job 10: the Live tab shows the panel's categories and channels (a search that matches nothing says so until it is
// cleared), a channel plays in the preview, the next one zaps there, and both show in the recently watched category;
// the channel playing opens the full-screen player with its side list, where the app's own check keeps playback off;
// behind it, the channel keys zap and the play/pause key pauses and plays on.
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
        // OK shows the controls; "Related channels" opens the side list of the channel's category
        Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        Device.click(player.findViewById(R.id.ll_related_channels))
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { "City News 24" in Device.texts() })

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
    }

    /** What the check's pass leaves in the player: playback allowed, the helper given the screen's views, the player shown. */
    private fun passCheck(player: LiveTVChannelPlayerActivityIJK) {
        val c = LiveTVChannelPlayerActivityIJK::class.java
        c.getDeclaredField("autoPlay").apply { isAccessible = true }.setBoolean(player, true)
        c.getDeclaredMethod("setActivityForPlayerView").apply { isAccessible = true }.invoke(player)
        (c.getDeclaredField("playerHelper").apply { isAccessible = true }.get(player) as SmartersLivePlayerHelper)
            .setVisibilityOfPlayerView(true)
        player.findViewById<View>(R.id.app_video_status).visibility = View.GONE
    }
}
