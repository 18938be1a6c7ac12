package com.talvivex.infinitytvboxapp.player

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.data.CloudFavouritesJobTest
import com.talvivex.infinitytvboxapp.data.DataFlows
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Jobs 13 and 14 in the cloud storage mode: a movie on the native player, then with VLC and with IJK picked a movie and an episode,
// played past 30 s and left with Back, read "resume" and start where they were left when opened again; a look of a few
// seconds on VLC from the beginning moves no stored point. A class of its own, as the cloud (the database stand-in) lives
// as long as the test JVM and CloudFavouritesJobTest counts the continue-watching rows it finds there.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class CloudResumeJobTest {

    @Test
    fun cloudResumePoints() {
        CloudFavouritesJobTest().publishStorageMode("firebase")
        val dashboard = DataFlows.dashboard()
        with(VodPlayerJobTest()) {
            val steelRun = movieDetails("Steel Run", dashboard)
            resumesOn(AppConst.PLAYER_NATIVE, steelRun) { openMovie(steelRun) }
            while (Device.current !is DashboardTVActivity) Device.back()
            for (row in listOf(R.string.movies, R.string.series)) pick(row, R.id.container_built_in_player_vlc)
            val summer = movieDetails("The Long Summer", dashboard)
            val player = resumesOn(AppConst.PLAYER_VLC, summer) { openMovie(summer) }
            val left = player.playerHelper!!.getCurrentPosition()
            player.press(R.id.ll_hp_play_from_beginning_click)
            assertTrue(PlayerHost.waitFor(5_000) { player.playerHelper!!.getCurrentPosition() in 1_000..8_000 })
            Device.back()
            val again = openMovie(summer)
            assertTrue("${again.playerHelper!!.getCurrentPosition()}, left at $left", again.playsOn(AppConst.PLAYER_VLC, left - 1500, 4000))
            while (Device.current !is DashboardTVActivity) Device.back()
            val series = quietValley()
            resumesOn(AppConst.PLAYER_VLC, series, "S1:E1") { openEpisode(series) }
            // with IJK picked, Harbor Lights and S1:E2 likewise
            while (Device.current !is DashboardTVActivity) Device.back()
            for (row in listOf(R.string.movies, R.string.series)) pick(row, R.id.container_built_in_player_hardware_software_decoder)
            val harbor = movieDetails(dashboard = dashboard)
            resumesOn(AppConst.PLAYER_IJK, harbor) { openMovie(harbor) }
            while (Device.current !is DashboardTVActivity) Device.back()
            val valley = quietValley()
            resumesOn(AppConst.PLAYER_IJK, valley, "S1:E2") { openEpisode(valley, 1) }
        }

        // Settings → Watching history → Movies cleared: all the cloud's movies leave Home's continue-watching row
        while (Device.current !is DashboardTVActivity) Device.back()
        Device.click(dashboard.findViewById(R.id.tab_home))
        val row = dashboard.getString(R.string.continue_watching_movies)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().any { it.startsWith(row) } })
        val settings = SettingsPath.openSettings(dashboard)
        for (r in listOf(R.string.general_settings, R.string.watching_history)) { SettingsPath.focusRow(settings.getString(r)); SettingsPath.right() }
        Device.click(settings.findViewById(R.id.container_vod))
        Device.click(settings.findViewById(R.id.btn_clear_all))
        Device.click(Device.viewWithText(settings.getString(R.string.yes))!!)
        while (Device.current !is DashboardTVActivity) Device.back()
        Device.back() // closes the profile menu
        Device.click(dashboard.findViewById(R.id.tab_home))
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { Device.texts().none { it.startsWith(row) } })
    }
}
