package com.talvivex.infinitytvboxapp.data

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.fragment.LiveFragment
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.player.LiveTvJobTest
import com.talvivex.infinitytvboxapp.player.PlayerHost
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.annotation.Config
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

// Job 15 in the cloud storage mode: favourites and continue watching written to the Firebase database (stand-in)
// and read back from it by the dashboard's listeners, also by a second dashboard opened while the first lives; so are
// the live channels watched (job 10), cleared in Settings → Watching history.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class CloudFavouritesJobTest {

    /** Test-only setup: the billing stand-in publishes the cloud storage mode to the app. */
    fun publishStorageMode(mode: String) {
        val c = URL(System.getProperty("app.sbp_panel_base_url") + "admin/storage_mode").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write("mode=$mode".toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    /** Opens the details screen of [name] from the dashboard's [tab]. */
    private fun open(dashboard: DashboardTVActivity, tab: Int, name: String): Activity {
        Device.click(dashboard.findViewById(tab))
        Device.idle(1000)
        assertTrue(name, Device.waitFor(10_000) { Device.viewWithText(name) != null })
        Device.click(Device.viewWithText(name)!!)
        return Device.follow()
    }

    /** The details screen's favourite button and its label. */
    private fun Activity.favouriteButton(): Pair<View, TextView> = when (this) {
        is MoviesInfoActivity -> binding!!.clAddToFav to binding!!.tvAddToFav
        else -> (this as SeriesInfoActivity).binding!!.let { it.clAddToFav to it.tvAddToFav }
    }

    /** Clicks the details screen's favourite button; returns the label it then shows. */
    private fun Activity.toggleFavourite(): String {
        val (button, label) = favouriteButton()
        val before = label.text.toString()
        Device.click(button)
        Device.waitFor(5_000) { label.text.toString() != before }
        return label.text.toString()
    }

    /** The current tab's favourites row with [count] items, scrolled to as the remote's arrows do (null: none). */
    private fun favouritesRow(dashboard: DashboardTVActivity, count: Int): View? =
        dashboard.findViewById<RecyclerView>(R.id.rv_main_content).row(dashboard.getString(R.string.favorites_camel_case) + " ($count)")

    /** The current tab lists its favourites row with [count] items. */
    private fun assertFavouritesRow(dashboard: DashboardTVActivity, count: Int) {
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { favouritesRow(dashboard, count) != null })
    }

    /** The player as "Watch now" starts it once the app's check is passed, with the screen's extras. */
    private fun MoviesInfoActivity.playBehindTheCheck(): SmartersPlayerVOD {
        val x = intent
        Common.playWithPlayerVOD(
            this, "", x.getStringExtra("streamID"), x.getStringExtra("streamType"), x.getStringExtra("containerExtension"),
            x.getStringExtra("num"), x.getStringExtra("title"), "", 0, "movie_info"
        )
        return Device.follow() as SmartersPlayerVOD
    }

    @Test
    fun cloudFavouritesAndContinueWatching() {
        publishStorageMode("firebase")
        val first = Screens.startAndLogin()
        assertTrue(Device.waitFor(10_000) { AppConst.IS_DASHBOARD_LOADED_COMPLETELY })
        assertEquals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE, Common.getAppStoragePreferenceMode(first))

        // a movie and a series added; after Settings → Switch theme → Light mode → Restart each tab of the new
        // dashboard lists its favourite as read back from the database
        val remove = first.getString(R.string.remove_fav)
        assertEquals(remove, open(first, R.id.tab_movies, "Harbor Lights").toggleFavourite())
        Device.back()
        assertEquals(remove, open(first, R.id.tab_series, "The Quiet Valley").toggleFavourite())
        Device.back()
        val dashboard = SettingsPath.switchTheme(first, R.string.light_mode)
        Device.click(dashboard.findViewById(R.id.tab_home))
        Device.click(dashboard.findViewById(R.id.tab_series))
        assertFavouritesRow(dashboard, 1)

        // a second visit shows the series as a favourite and removes it
        val again = open(dashboard, R.id.tab_series, "The Quiet Valley")
        assertEquals(remove, again.favouriteButton().second.text.toString())
        assertEquals(again.getString(R.string.add_fav), again.toggleFavourite())
        Device.back()
        Device.click(dashboard.findViewById(R.id.tab_home))
        Device.click(dashboard.findViewById(R.id.tab_series))
        val gone = Device.waitFor(5_000) { favouritesRow(dashboard, 1) == null }
        assertTrue(Device.texts().toString(), gone && dashboard.findViewById<RecyclerView>(R.id.rv_main_content).row("The Quiet Valley") != null)

        // the check refuses "Watch now"; behind it a short play: stopped before the app's 30 s, the cloud keeps
        // no resume point
        val steelRun = open(dashboard, R.id.tab_movies, "Steel Run") as MoviesInfoActivity
        Device.click(steelRun.findViewById(R.id.cl_watch_now))
        assertNull(Device.nextStarted(1000))
        val short = steelRun.playBehindTheCheck()
        assertTrue(Device.waitFor(10_000) { short.playerHelper!!.getCurrentPosition() > 1500 })
        while (Device.current !is DashboardTVActivity) Device.back()
        assertFavouritesRow(dashboard, 1)

        // an episode played past 30 s: Home's continue-watching series row, read back from the database, lists it,
        // also after Home -> Series -> Home
        val episode = DataFlows.playEpisode(dashboard, "The Quiet Valley", 32_000)
        DataFlows.assertContinueWatchingSeries(dashboard, episode)
        Device.click(dashboard.findViewById(R.id.tab_series))
        DataFlows.assertContinueWatchingSeries(dashboard, episode)
        // its series screen and a second series' list each episode of the season once, after the cloud's recent node changed
        assertEpisodesOnce(dashboard, "The Quiet Valley")
        assertEpisodesOnce(dashboard, "Office Hours")

        // live channels played (World Report in the preview, then the full-screen player behind the app's check and
        // channel up to City News 24): right after Back the Live tab's Recently watched, read back from the database,
        // counts and lists them, the latest first
        Device.click(dashboard.findViewById(R.id.tab_live))
        assertTrue(Device.waitFor(5_000) { Device.viewWithText("World Report") != null })
        val exo = liveTab(dashboard).requireView().findViewById<PlayerView>(R.id.video_view_exo_player)
        Device.click(Device.viewWithText("World Report")!!)
        assertTrue(PlayerHost.waitFor(8_000) { exo.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/102.ts") })
        Device.click(Device.viewWithText("World Report")!!)
        val live = Device.follow() as LiveTVChannelPlayerActivityIJK
        LiveTvJobTest().passCheck(live)
        Device.key(KeyEvent.KEYCODE_CHANNEL_UP)
        val full = live.findViewById<PlayerView>(R.id.video_view_exo_player)
        assertTrue(PlayerHost.waitFor { full.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/101.ts") })
        while (Device.current !is DashboardTVActivity) Device.back()
        assertLiveRecent(dashboard, listOf("City News 24", "World Report"))

        // played past 30 s and stopped: listed in continue watching, read back from the database
        val player = (open(dashboard, R.id.tab_movies, "Harbor Lights") as MoviesInfoActivity).playBehindTheCheck()
        assertTrue(Device.waitFor(45_000) { player.playerHelper!!.getCurrentPosition() > 32_000 })
        while (Device.current !is DashboardTVActivity) Device.back()
        assertContinueWatching(dashboard)

        // a second dashboard while the first lives (exit dialog cancelled, the app started again from the TV's
        // home screen, the playlist picked) reads the same favourites and continue watching
        Device.back()
        Device.click(Device.viewWithText(dashboard.getString(R.string.cancel))!!)
        AppConst.liveRecentList.clear() // as the app started again holds it: the history is only in the database
        Screens.relaunch()
        Device.follow()
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("Home") != null })
        Device.click(Device.viewWithText("Home")!!)
        val second = Device.follow() as DashboardTVActivity
        assertTrue(Device.waitFor(30_000) { second.findViewById<View>(R.id.progress_loader).visibility == View.GONE })
        assertContinueWatching(second)
        repeat(3) { Device.idle(400); Device.key(KeyEvent.KEYCODE_DPAD_UP) }
        Device.click(second.findViewById(R.id.tab_movies))
        assertFavouritesRow(second, 1)
        Device.click(second.findViewById(R.id.tab_live))
        assertLiveRecent(second, listOf("City News 24", "World Report"))
        Device.savePng(File("target/screens/live_tab_recently_watched_cloud.png"))

        // Watching history counts them; Live channels cleared, the open Recently watched reads 0 and shows no tiles
        val settings = SettingsPath.openSettings(second)
        for (row in listOf(R.string.general_settings, R.string.watching_history)) { SettingsPath.focusRow(settings.getString(row)); SettingsPath.right() }
        assertTrue(Device.texts().toString(), "2 items" in Device.texts())
        Device.click(settings.findViewById(R.id.container_live_channels))
        Device.click(settings.findViewById(R.id.btn_clear_all))
        Device.click(Device.viewWithText(settings.getString(R.string.yes))!!)
        while (Device.current !is DashboardTVActivity) Device.back()
        Device.back() // closes the profile menu
        val tiles = liveTab(second).requireView().findViewById<RecyclerView>(R.id.rv_channels)
        assertTrue("${liveRecentCount(second)}, ${tiles.childCount} tiles", Device.waitFor(5_000) { liveRecentCount(second) == "0" && tiles.childCount == 0 })
        Device.savePng(File("target/screens/live_tab_recently_watched_cloud_cleared.png"))
    }

    private fun liveTab(dashboard: DashboardTVActivity) = dashboard.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()

    /** The count the Live tab's Recently watched row reads. */
    private fun liveRecentCount(dashboard: DashboardTVActivity): String {
        val rows = liveTab(dashboard).requireView().findViewById<RecyclerView>(R.id.rv_categories)
        rows.scrollToPosition(2)
        return rows.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.tv_category_count)?.text.toString()
    }

    /** The Live tab's Recently watched row counts [names] and, opened, lists them. */
    private fun assertLiveRecent(dashboard: DashboardTVActivity, names: List<String>) {
        assertTrue(liveRecentCount(dashboard), Device.waitFor(3_000) { liveRecentCount(dashboard) == "${names.size}" })
        val rows = liveTab(dashboard).requireView().findViewById<RecyclerView>(R.id.rv_categories)
        Device.click(rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.cl_live_category))
        val listed = { liveTab(dashboard).liveChannelsAdapter?.filteredData?.map { it.name } }
        assertTrue("${listed()}", Device.waitFor(5_000) { listed() == names })
    }

    /** [name]'s series screen reads "Episodes (n)", n its first season's episodes in the panel's data, each title once. */
    private fun assertEpisodesOnce(dashboard: DashboardTVActivity, name: String) {
        val series = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText()).getJSONArray("series")
        val episodes = (0 until series.length()).map { series.getJSONObject(it) }.first { it.getString("name") == name }
            .getJSONArray("seasons").getJSONObject(0).getJSONArray("episodes")
        val titles = (0 until episodes.length()).map { "${it + 1}. " + episodes.getJSONObject(it).getString("title") }
        val screen = open(dashboard, R.id.tab_series, name)
        Device.idle(3_000) // the screen's own build of the season's list and the cloud observer's
        val texts = Device.texts()
        val label = screen.getString(R.string.episodes) + " (${titles.size})"
        assertTrue(texts.toString(), label in texts && titles.all { t -> texts.count { it == t } == 1 })
        Device.back()
    }

    /** The Home tab lists the movie played past 30 s in its continue-watching row. */
    private fun assertContinueWatching(dashboard: DashboardTVActivity) {
        Device.click(dashboard.findViewById(R.id.tab_home))
        val continueWatching = dashboard.getString(R.string.continue_watching_movies) + " (1)"
        assertTrue(Device.waitFor(10_000) { Device.viewWithText(continueWatching) != null })
        // down from the tabs onto the slider, the top picks and the continue-watching row
        repeat(3) { Device.idle(400); Device.key(KeyEvent.KEYCODE_DPAD_DOWN) }
        val listed = Device.waitFor(5_000) { Device.texts().let { continueWatching in it && "Harbor Lights" in it } }
        assertTrue(Device.texts().toString(), listed)
    }
}
