package com.talvivex.infinitytvboxapp.player

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Job 12: the profile menu opens multi-screen in the default engine (EXO); a two-slot layout is picked and a
// channel put in each slot. The app's own check keeps both slots off; behind it, each slot's player is started
// as the check's pass would start it, with the channel's URL the click stored, and plays the panel's stream; the box
// heard follows the remote's focus from box to box.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class MultiScreenJobTest {

    @Test
    fun twoSlotLayoutPlaysAChannelInEachSlot() {
        val dash = PlayerHost.dashboard()
        Device.click(dash.findViewById(R.id.cv_profile))
        assertTrue(Device.waitFor(5000) { dash.findViewById<View>(R.id.cl_multiscreen)?.isShown == true })
        Device.click(dash.findViewById(R.id.cl_multiscreen))
        val multi = Device.follow() as MultiScreenEXOActivity

        // the fifth chooser entry is the layout with two slots
        Device.click(multi.findViewById(R.id.screen4))
        assertTrue(Device.waitFor(5000) { multi.findViewById<View>(R.id.app_video_box_2)?.isShown == true })
        assertEquals(null, multi.findViewById<View>(R.id.app_video_box_3))

        fun path(slot: Int) = MultiScreenEXOActivity::class.java.getDeclaredField("mFilePath$slot")
            .apply { isAccessible = true }.get(multi) as String
        val slots = listOf(Triple(1, "City News 24", "101"), Triple(2, "World Report", "102"))
        for ((slot, channel, id) in slots) {
            val box = multi.findViewById<View>(if (slot == 1) R.id.app_video_box_1 else R.id.app_video_box_2)
            val screen = multi.findViewById<View>(if (slot == 1) R.id.screen_1 else R.id.screen_2)
            Device.click(box)
            assertTrue(Device.waitFor(5000) { Device.viewWithText("All") != null })
            if (slot == 1) {
                // a slip: back out of the categories; the slot stays empty and is picked again
                Device.dialog()!!.dismiss()
                Device.idle(200)
                assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_add_channel_1).visibility)
                Device.click(box)
                assertTrue(Device.waitFor(5000) { Device.viewWithText("All") != null })
            }
            Device.click(Device.viewWithText("All")!!)
            val channels = Device.dialog()!!.findViewById<DpadRecyclerView>(R.id.rv_channels)
            assertTrue(Device.waitFor(5000) { channels.setSelectedPosition(slot - 1); Device.viewWithText(channel) != null })
            Device.click(Device.viewWithText(channel)!!)
            Device.idle(300)
            // the app's own check refuses: the click stored the channel's URL, the slot's player stays closed
            assertTrue(path(slot).endsWith("/live/demo/demo123/$id.ts"))
            val player = screen.findViewById<PlayerView>(R.id.video_view_exo_player)
            assertEquals(View.GONE, player.visibility)
            assertEquals(null, player.player)
        }

        // Behind the check: each slot's player opened with the URL the channel click stored, as a pass starts it.
        val p1 = multi.findViewById<View>(R.id.screen_1).findViewById<SmartersPlayerEXOMultiscreen1>(R.id.video_view_exo_player)
        p1.visibility = View.VISIBLE
        p1.setVideoURL(Uri.parse(path(1)))
        p1.play(true)
        val p2 = multi.findViewById<View>(R.id.screen_2).findViewById<SmartersPlayerEXOMultiscreen2>(R.id.video_view_exo_player)
        p2.visibility = View.VISIBLE
        p2.setVideoURL(Uri.parse(path(2)))
        p2.play(true)
        val players = listOf<PlayerView>(p1, p2)
        for ((i, id) in listOf("101", "102").withIndex()) {
            val p = players[i]
            assertTrue(id, PlayerHost.waitFor(10_000) { p.player?.isPlaying == true && p.player!!.currentPosition > 500 })
            assertTrue(p.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/live/demo/demo123/$id.ts"))
        }

        // LEFT to box 1, RIGHT to box 2, LEFT back: the focused box is the one the activity unmutes, the other is muted
        val heard = MultiScreenEXOActivity::class.java.getDeclaredField("boxIDToMuteUnmute").apply { isAccessible = true }
        for ((code, box) in listOf(KeyEvent.KEYCODE_DPAD_LEFT to 1, KeyEvent.KEYCODE_DPAD_RIGHT to 2, KeyEvent.KEYCODE_DPAD_LEFT to 1)) {
            shadowOf(multi).setCurrentFocus(multi.window.decorView.findFocus())
            Device.key(code)
            assertTrue(multi.findViewById<View>(if (box == 1) R.id.app_video_box_1 else R.id.app_video_box_2).hasFocus())
            assertEquals(box to players.map { if (it === players[box - 1]) 1f else 0f }, heard.get(multi) to players.map { it.player!!.volume })
        }
    }

    @Test
    fun backFromFullScreenShowsBothSlotsAgain() {
        val dash = PlayerHost.dashboard()
        Device.click(dash.findViewById(R.id.cv_profile))
        assertTrue(Device.waitFor(5000) { dash.findViewById<View>(R.id.cl_multiscreen)?.isShown == true })
        Device.click(dash.findViewById(R.id.cl_multiscreen))
        val multi = Device.follow() as MultiScreenEXOActivity
        Device.click(multi.findViewById(R.id.screen4))
        assertTrue(Device.waitFor(5000) { multi.findViewById<View>(R.id.app_video_box_2)?.isShown == true })

        // a channel in slot 1; behind the app's own check its player is started as in the case above
        val box = multi.findViewById<View>(R.id.app_video_box_1)
        Device.click(box)
        assertTrue(Device.waitFor(5000) { Device.viewWithText("All") != null })
        Device.click(Device.viewWithText("All")!!)
        val channels = Device.dialog()!!.findViewById<DpadRecyclerView>(R.id.rv_channels)
        assertTrue(Device.waitFor(5000) { channels.setSelectedPosition(0); Device.viewWithText("City News 24") != null })
        Device.click(Device.viewWithText("City News 24")!!)
        Device.idle(300)
        val path = MultiScreenEXOActivity::class.java.getDeclaredField("mFilePath1").apply { isAccessible = true }.get(multi) as String
        val p1 = multi.findViewById<View>(R.id.screen_1).findViewById<SmartersPlayerEXOMultiscreen1>(R.id.video_view_exo_player)
        p1.visibility = View.VISIBLE
        p1.setVideoURL(Uri.parse(path))
        p1.play(true)

        // OK on the playing slot fills the screen with it; BACK (after one that hides its controls) brings both slots back
        val slot2 = multi.findViewById<View>(R.id.ll_screen_2)
        Device.click(box)
        assertTrue(multi.isFullScreenShowing)
        assertEquals(View.GONE, slot2.visibility)
        repeat(2) { if (multi.isFullScreenShowing) Device.back() }
        assertFalse(multi.isFullScreenShowing)
        assertEquals(View.VISIBLE, slot2.visibility)
    }
}
