package com.talvivex.infinitytvboxapp.player

import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Job 11: the VOD player. "Watch now" stays blocked by the app's own name-and-package check; behind it the player
// is started as the click would start it, plays, switches engine, shows its tracks and saves the resume point;
// an episode plays the same way.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class VodPlayerJobTest {

    private fun SmartersPlayerVOD.playsOn(engine: String, fromMs: Long = 0): Boolean {
        val h = playerHelper!!
        return PlayerHost.waitFor(10_000) {
            h.getCurrentlySelectedPlayerInHelper() == engine && h.isPlaying() && h.getCurrentPosition() > fromMs + 800
        }
    }

    @Test
    fun movieAndEpisodePlayBehindTheCheck() {
        PlayerHost.dashboard()
        val info = PlayerHost.openByTitle("Harbor Lights") as MoviesInfoActivity
        Device.idle(500)
        Device.click(info.findViewById(R.id.cl_watch_now))
        assertNull("the check refuses here", Device.nextStarted(1000))

        // behind the check: the player as the click starts it, with the screen's extras
        val x = info.intent
        Common.playWithPlayerVOD(
            info, "", x.getStringExtra("streamID"), x.getStringExtra("streamType"), x.getStringExtra("containerExtension"),
            x.getStringExtra("num"), x.getStringExtra("title"), "", 0, "movie_info"
        )
        val player = Device.follow() as SmartersPlayerVOD
        assertTrue(player.playsOn(AppConst.PLAYER_NATIVE))
        val uri = player.binding!!.videoViewExoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.endsWith("/movie/demo/demo123/1001.mp4"))
        assertEquals(120_000, player.playerHelper!!.getDuration())
        Device.click(player.findViewById(R.id.ll_audio_subtitle_settings_click))
        assertTrue(Device.texts().toString(), player.getString(R.string.TrackType_audio) in Device.texts())
        Device.dialog()!!.dismiss()

        // switch player: VLC, then IJK, each reopens the source near where it was
        for ((row, engine) in listOf(2 to AppConst.PLAYER_VLC, 1 to AppConst.PLAYER_IJK)) {
            val at = player.playerHelper!!.getCurrentPosition()
            Device.click(player.findViewById(R.id.ll_hp_switch_player))
            PlayerHost.pickInDialog(R.id.rv_switch_player, row, R.id.btn_submit)
            assertTrue(engine, player.playsOn(engine, at))
        }

        // back saves the resume point that continue watching reads
        while (Device.current !is DashboardTVActivity) Device.back()
        assertTrue(player.getStreamStatus("1001")[0].movieElapsedTime!! > 1500)

        // one episode: its row is blocked by the same check; behind it the player plays it
        Device.click(Device.viewWithText(player.getString(R.string.series))!!)
        Device.click(Device.current.findViewById(R.id.rl_outer))
        val series = Device.follow() as SeriesInfoActivity
        assertTrue(Device.waitFor(8000) { !Common.currentSeasonEpisodeList.isNullOrEmpty() && series.findViewById<View>(R.id.cl_episode) != null })
        Device.click(series.findViewById(R.id.cl_episode))
        assertNull(Device.nextStarted(1000))
        val episode = Common.currentSeasonEpisodeList!![0]
        Common.playWithPlayerSeries(
            series, "", episode.id ?: "", "series", episode.containerExtension, "0", episode.title,
            Common.currentSeasonEpisodeList, episode.links
        )
        val episodePlayer = Device.follow() as SmartersPlayerVOD
        assertTrue(episodePlayer.playsOn(AppConst.PLAYER_NATIVE))
        val episodeUri = episodePlayer.binding!!.videoViewExoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(episodeUri, episodeUri.contains("/series/demo/demo123/${episode.id}."))
    }
}
