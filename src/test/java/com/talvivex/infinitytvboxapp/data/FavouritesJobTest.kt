package com.talvivex.infinitytvboxapp.data

import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// Job 15 in the local storage mode: movies added from their details are listed by name in the movies tab's
// Favourites row and one removed is gone from it; a channel added from the live tab's popup (OK held on its row) is
// listed in the live tab's Favourites; a movie played is listed in Home's continue watching, also after Home ->
// Movies -> Home, and episodes of two series in its continue-watching series row, each series once with its latest
// episode, also after Home -> Series -> Home; tiles deleted from Home's popup stay gone. In the cloud storage mode a
// movie in continue watching made a favourite from its top pick's popup gets the mark on its continue-watching tile.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class FavouritesJobTest {

    /** From the movies tab: [name]'s details. */
    private fun details(dashboard: DashboardTVActivity, name: String): MoviesInfoActivity {
        Device.click(dashboard.findViewById(R.id.tab_movies))
        assertTrue(name, Device.waitFor(10_000) { Device.viewWithText(name) != null })
        Device.click(Device.viewWithText(name)!!)
        return Device.follow() as MoviesInfoActivity
    }

    /** From the movies tab: [name]'s details, OK on its favourite button, back; the label the button then showed. */
    private fun toggle(dashboard: DashboardTVActivity, name: String): String {
        val info = details(dashboard, name)
        val label = info.binding!!.tvAddToFav
        Device.waitFor(10_000) { Device.seen(info.binding!!.clAddToFav) }
        val before = label.text.toString()
        Device.click(info.binding!!.clAddToFav)
        Device.waitFor(5_000) { label.text.toString() != before }
        return label.text.toString().also { Device.back() }
    }

    /** The movies tab opened again: what its Favourites row lists when it holds [count] items. */
    private fun favourites(dashboard: DashboardTVActivity, count: Int): List<String> {
        Device.click(dashboard.findViewById(R.id.tab_home))
        Device.click(dashboard.findViewById(R.id.tab_movies))
        val rows = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        val title = dashboard.getString(R.string.favorites_camel_case) + " ($count)"
        assertTrue(title, Device.waitFor(10_000) { rows.row(title) != null })
        return Device.texts(rows.row(title)!!)
    }

    /** The Home tab: what its continue-watching row of one movie lists, the remote's arrows down on it and back up. */
    private fun continueWatching(dashboard: DashboardTVActivity): List<String> {
        Device.click(dashboard.findViewById(R.id.tab_home))
        val title = dashboard.getString(R.string.continue_watching_movies) + " (1)"
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText(title) != null })
        repeat(3) { Device.idle(400); Device.key(KeyEvent.KEYCODE_DPAD_DOWN) }
        Device.waitFor(3_000) { "Harbor Lights" in Device.texts(dashboard.findViewById(R.id.rv_main_content)) }
        return Device.texts(dashboard.findViewById(R.id.rv_main_content))
            .also { repeat(3) { Device.idle(400); Device.key(KeyEvent.KEYCODE_DPAD_UP) } }
    }

    @Test
    fun favouritesListedByNameRemovedAndLiveChannelListed() {
        val dashboard = DataFlows.dashboard()
        val remove = dashboard.getString(R.string.remove_fav)
        assertEquals(remove, toggle(dashboard, "Harbor Lights"))
        assertEquals(remove, toggle(dashboard, "Steel Run"))
        val both = favourites(dashboard, 2)
        assertTrue(both.toString(), both.containsAll(listOf("Harbor Lights", "Steel Run")))
        assertEquals(dashboard.getString(R.string.add_fav), toggle(dashboard, "Steel Run"))
        val left = favourites(dashboard, 1)
        assertTrue(left.toString(), "Harbor Lights" in left && "Steel Run" !in left)

        // behind the app's check (it refuses "Watch now"), a short play of the player its click would start
        val info = details(dashboard, "Harbor Lights")
        val x = info.intent
        Common.playWithPlayerVOD(
            info, "", x.getStringExtra("streamID"), x.getStringExtra("streamType"), x.getStringExtra("containerExtension"),
            x.getStringExtra("num"), x.getStringExtra("title"), "", 0, "movie_info"
        )
        val player = Device.follow() as SmartersPlayerVOD
        assertTrue(Device.waitFor(10_000) { player.playerHelper!!.getCurrentPosition() > 3000 })
        while (Device.current !is DashboardTVActivity) Device.back()

        // Home lists it in continue watching, and again after Home -> Movies -> Home
        val first = continueWatching(dashboard)
        assertTrue(first.toString(), "Harbor Lights" in first)
        Device.click(dashboard.findViewById(R.id.tab_movies))
        val again = continueWatching(dashboard)
        assertTrue(again.toString(), "Harbor Lights" in again)

        // episodes of two series, two of The Quiet Valley: Home's continue-watching series row lists each series once,
        // with its latest episode, also after Home -> Series -> Home
        DataFlows.playEpisode(dashboard, "The Quiet Valley", 3000)
        val mill = DataFlows.playEpisode(dashboard, "The Quiet Valley", 3000, 1)
        val episode = DataFlows.playEpisode(dashboard, "Office Hours", 3000)
        DataFlows.assertContinueWatchingSeries(dashboard, mill, episode)
        Device.click(dashboard.findViewById(R.id.tab_series))
        DataFlows.assertContinueWatchingSeries(dashboard, mill, episode)

        // a tile deleted from the popup that OK held on it opens stays gone after Home -> Series -> Home; a movie
        // tile deleted the same way after Home -> Movies -> Home
        DataFlows.deleteContinueWatching(dashboard, R.id.rv_continue_watching_series, episode)
        Device.click(dashboard.findViewById(R.id.tab_series))
        DataFlows.assertContinueWatchingSeries(dashboard, mill)
        DataFlows.deleteContinueWatching(dashboard, R.id.rv_main_content, "Harbor Lights")
        Device.click(dashboard.findViewById(R.id.tab_movies))
        DataFlows.assertContinueWatchingSeries(dashboard, mill)
        val movies = dashboard.getString(R.string.continue_watching_movies) + " (1)"
        assertFalse(Device.texts().toString(), Device.waitFor(3_000) { Device.viewWithText(movies) != null })

        // a channel of the live tab, added from the popup that OK held on its row opens
        Device.click(dashboard.findViewById(R.id.tab_live))
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText("City News 24") != null })
        Device.longClick(Device.viewWithText("City News 24")!!)
        Device.click(Device.front().findViewById(R.id.cl_add_to_fav))

        // the live tab's Favourites lists it
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText(dashboard.getString(R.string.favourites)) != null })
        Device.click(Device.viewWithText(dashboard.getString(R.string.favourites))!!)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { "City News 24" in Device.texts() })
    }

    /**
     * In the cloud storage mode: a movie played from its top pick's details past 30 s is listed in Home's continue
     * watching without the favourite mark; OK held on its top pick -> Add to favourites marks its continue-watching tile.
     */
    @Test
    fun cloudTopPickFavouriteMarksContinueWatchingTile() {
        CloudFavouritesJobTest().publishStorageMode("firebase")
        val dashboard = DataFlows.dashboard()
        val picks = dashboard.findViewById<RecyclerView>(R.id.rv_top_added)
        assertTrue(Device.texts().toString(), Device.waitFor(20_000) { Device.viewWithText("Harbor Lights", picks) != null })
        Device.click(Device.viewWithText("Harbor Lights", picks)!!)
        val info = Device.follow() as MoviesInfoActivity
        val x = info.intent
        Common.playWithPlayerVOD(
            info, "", x.getStringExtra("streamID"), x.getStringExtra("streamType"), x.getStringExtra("containerExtension"),
            x.getStringExtra("num"), x.getStringExtra("title"), "", 0, "movie_info"
        )
        val player = Device.follow() as SmartersPlayerVOD
        assertTrue(Device.waitFor(45_000) { player.playerHelper!!.getCurrentPosition() > 32_000 })
        while (Device.current !is DashboardTVActivity) Device.back()

        // DOWN to its continue-watching tile (no mark), UP to its top pick, OK held -> Add to favourites, DOWN: marked
        val row = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        val mark = { row.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.iv_add_to_fav) }
        val label = dashboard.getString(R.string.continue_watching_movies) + " (1)"
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText(label) != null })
        repeat(3) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { "Harbor Lights" in Device.texts(row) })
        assertFalse(mark()!!.isShown)
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("Harbor Lights", dashboard.window.decorView.findFocus()?.findViewById<TextView>(R.id.tv_movie_name)?.text?.toString())
        holdOk()
        Device.click(Device.front().findViewById(R.id.cl_add_to_fav))
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        val marked = Device.waitFor(5_000) { mark()?.let { Device.seen(it) } == true }
        Device.savePng(File("target/screens/continue_watching_favourite_cloud.png"))
        assertTrue(Device.texts().toString(), marked)
    }

    /** A key on the remote a moment after the last, into the window's focused view. */
    private fun press(code: Int) {
        Device.idle(350)
        shadowOf(Device.current).setCurrentFocus(Device.current.window.decorView.findFocus())
        Device.key(code)
    }

    /** OK held down on the remote for a second on the focused view. */
    private fun holdOk() {
        Device.idle(350)
        shadowOf(Device.current).setCurrentFocus(Device.current.window.decorView.findFocus())
        val down = SystemClock.uptimeMillis()
        Device.current.dispatchKeyEvent(KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        Device.idle(1000)
        Device.current.dispatchKeyEvent(KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0))
        Device.idle(200)
    }
}
