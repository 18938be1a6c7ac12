package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MoviesInfoActivity
import com.talvivex.infinitytvboxapp.activity.SeriesInfoActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.settings.SettingsPath.focusRow
import com.talvivex.infinitytvboxapp.settings.SettingsPath.right
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

// Job 11: the VOD player. "Watch now" stays blocked by the app's own name-and-package check; behind it the player
// is started as the click would start it, plays, seeks +10 s, pauses and plays on with OK alone, the media keys
// (native, VLC and IJK) and with the controls a key brings back, switches engine where it was, shows its tracks and
// resumes a second open where the first stopped; an episode plays the same way, and the next one after a seek bar move
// pauses and plays on where it was, with the buttons and with the play/pause key. A movie brought near its end closes
// back to its details, and an episode shows no next-episode box until its last seconds (with Settings → Auto play next
// episode's length as it comes, then with 20 seconds pressed), where the box counts down and the next one plays from its
// start (native, VLC and IJK), and with the length as it comes the one after it too. Cancel in the box keeps an episode
// to its end; left there with Back or "Next episode", it starts from its beginning when opened again. With the IJK player
// picked for movies and series, a movie and an episode left with Back past 30 s offer to resume, with their bar, and
// resume there, and the episode left at its end starts from its beginning, as with VLC picked for series, where an
// episode never played before resumes too. A stream the panel does not serve offers another player at the third failure;
// the player left for another one makes no more tries.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class VodPlayerJobTest {

    private val SmartersPlayerVOD.position get() = playerHelper!!.getCurrentPosition()

    /** Plays on [engine], from [fromMs] on (within [withinMs]: a restart at 0 is seconds behind). */
    fun SmartersPlayerVOD.playsOn(engine: String, fromMs: Long = 0, withinMs: Long = 10_000): Boolean {
        val h = playerHelper!!
        return PlayerHost.waitFor(withinMs) {
            h.getCurrentlySelectedPlayerInHelper() == engine && h.isPlaying() && position > fromMs + 800
        }
    }

    /** [key] (OK) on a control of the player: the remote's up shows the hidden controls first. */
    fun SmartersPlayerVOD.press(id: Int, key: Int = KeyEvent.KEYCODE_DPAD_CENTER) {
        val controls = findViewById<View>(R.id.ll_player_header_footer)
        if (!controls.isShown) Device.key(KeyEvent.KEYCODE_DPAD_UP)
        val target = Device.focus(findViewById(id))
        if (!controls.isShown) Device.key(KeyEvent.KEYCODE_DPAD_UP).also { Device.focus(target) } // they hid while the focus moved
        Device.key(key, target)
    }

    /** OK (a first one brings hidden controls back) unless [pressed] already; then the position moves on or stays. */
    private fun SmartersPlayerVOD.ok(moves: Boolean, pressed: Boolean = false) {
        if (!pressed && !findViewById<View>(R.id.ll_player_header_footer).isShown) Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        if (!pressed) Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        val at = position
        val moved = PlayerHost.waitFor(if (moves) 6000 else 1500) { position > at + if (moves) 1000 else 500 }
        assertFalse("OK left the player", isFinishing)
        assertEquals("moves after OK at $at (focus: ${window.decorView.findFocus()?.let { Device.name(it) }})", moves, moved)
    }

    /**
     * OK alone pauses, plays on and pauses again, and plays on after the controls hid: the focus is on the control that
     * shows. The play/pause key pauses with the focus left there too, so the next OK plays on; with the controls hidden,
     * the play/pause key pauses and plays on, the play key plays and the pause key pauses, and one OK after them shows the
     * controls.
     */
    private fun SmartersPlayerVOD.okAlonePausesAndPlays() {
        val controls = findViewById<View>(R.id.ll_player_header_footer)
        press(R.id.iv_pause)
        ok(false, pressed = true)
        ok(true)
        ok(false)
        assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
        ok(true)
        Device.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        ok(false, pressed = true)
        val focus = window.decorView.findFocus()
        assertTrue("focus: ${focus?.let { Device.name(it) }}", focus?.isShown == true && focus.id == R.id.iv_play)
        ok(true)
        assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
        for ((key, moves) in listOf(
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE to false, KeyEvent.KEYCODE_MEDIA_PLAY to true,
            KeyEvent.KEYCODE_MEDIA_PAUSE to false, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE to true
        )) {
            Device.key(key)
            ok(moves, pressed = true)
        }
        // paused, then playing, with the controls hidden: one OK shows them, and the position stays or moves on
        for ((key, moves) in listOf(KeyEvent.KEYCODE_MEDIA_PAUSE to false, KeyEvent.KEYCODE_MEDIA_PLAY to true)) {
            assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
            Device.key(key)
            Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue("OK after the media key shows the controls", controls.isShown)
            ok(moves, pressed = true)
        }
    }

    /** Back until the player closes: with its controls shown, the first Back hides them. */
    private fun SmartersPlayerVOD.leave() {
        while (Device.current === this) Device.back()
    }

    /** The player on [engine] (the native one, or picked in the player choice, where it plays). */
    private fun SmartersPlayerVOD.switchTo(engine: String) {
        if (engine == AppConst.PLAYER_NATIVE) return
        press(R.id.ll_hp_switch_player)
        PlayerHost.pickInDialog(R.id.rv_switch_player, if (engine == AppConst.PLAYER_IJK) 1 else 2, R.id.btn_submit)
        assertTrue(engine, playsOn(engine))
    }

    /**
     * +10 s pressed (in one go after a key brought the controls back) until the stream (120 s served) is ten seconds or so
     * before [endMs]. Controls that stay up (IJK's, in the episode its next-episode box went on to) are hidden with Back first.
     */
    private fun SmartersPlayerVOD.nearItsEnd(endMs: Long = 110_000) {
        val controls = findViewById<View>(R.id.ll_player_header_footer)
        if (!PlayerHost.waitFor(8000) { !controls.isShown }) Device.key(KeyEvent.KEYCODE_BACK)
        assertTrue("controls hide", !controls.isShown)
        repeat(((endMs - position) / 10_000).toInt()) { press(R.id.tv_seek_right) }
    }

    /** The shown tile (a focusable container) that reads [title] on the current screen. */
    private fun tile(title: String): View? {
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text?.toString() == title && generateSequence(v.parent as? View) { it.parent as? View }.any { it.isFocusable }) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(Device.current.window.decorView)
    }

    /** [v] with the remote's focus: each list holding it scrolled to the item that holds it, as the arrows do. */
    private fun reach(v: View): View {
        val chain = generateSequence(v) { it.parent as? View }.toList()
        for (i in chain.indices.reversed()) {
            val list = chain[i] as? RecyclerView ?: continue
            val at = list.getChildAdapterPosition(chain[i - 1])
            if (list is DpadRecyclerView) list.setSelectedPosition(at) else list.scrollToPosition(at)
            Device.idle(300)
        }
        chain.first { it.isFocusable }.requestFocus()
        Device.idle(500)
        return v
    }

    /** The movie's player as "Watch now" starts it once the check has passed, with the screen's extras ([id] for its own). */
    fun openMovie(info: Activity, id: String? = info.intent.getStringExtra("streamID")): SmartersPlayerVOD {
        val x = info.intent
        Common.playWithPlayerVOD(
            info, "", id, x.getStringExtra("streamType"), x.getStringExtra("containerExtension"),
            x.getStringExtra("num"), x.getStringExtra("title"), "", 0, "movie_info"
        )
        return Device.follow() as SmartersPlayerVOD
    }

    /** The movie's details, from the dashboard's Movies tab. */
    fun movieDetails(title: String = "Harbor Lights", dashboard: Activity = PlayerHost.dashboard()): MoviesInfoActivity {
        Device.click(Device.viewWithText(Device.app.getString(R.string.movies))!!)
        assertTrue(Device.waitFor(20_000) { tile(title) != null })
        Device.click(reach(tile(title)!!))
        return (Device.follow() as MoviesInfoActivity).also { Device.idle(500) }
    }

    /** The Quiet Valley's details, from the dashboard's Series tab, with its first season's episodes. */
    fun quietValley(): SeriesInfoActivity {
        Device.click(Device.viewWithText(Device.app.getString(R.string.series))!!)
        assertTrue(Device.waitFor(10_000) { tile("The Quiet Valley") != null })
        Device.click(reach(tile("The Quiet Valley")!!))
        val series = Device.follow() as SeriesInfoActivity
        assertTrue(Device.waitFor(8000) { !Common.currentSeasonEpisodeList.isNullOrEmpty() && series.findViewById<View>(R.id.cl_episode) != null })
        return series
    }

    /** The first episode's (or [index]'s) player as its row starts it once the check has passed. */
    fun openEpisode(series: Activity, index: Int = 0): SmartersPlayerVOD {
        val episode = Common.currentSeasonEpisodeList!![index]
        Common.playWithPlayerSeries(
            series, "", episode.id ?: "", "series", episode.containerExtension, "0", episode.title,
            Common.currentSeasonEpisodeList, episode.links
        )
        return Device.follow() as SmartersPlayerVOD
    }

    /** The episode at [index] opened again from its row plays on [engine] from its beginning (then Back). */
    private fun startsFromItsBeginning(series: Activity, index: Int, engine: String) {
        val again = openEpisode(series, index)
        val title = again.binding!!.tvEpisodeName
        assertTrue("${title.text} at ${again.position}", again.playsOn(engine) && again.position < 10_000 && title.text == Common.currentSeasonEpisodeList!![index].title)
        again.leave()
    }

    @Test
    fun movieAndEpisodePlayBehindTheCheck() {
        val info = movieDetails()
        Device.click(info.findViewById(R.id.cl_watch_now))
        assertNull("the check refuses here", Device.nextStarted(1000))

        val player = openMovie(info)
        assertTrue(player.playsOn(AppConst.PLAYER_NATIVE))
        val uri = player.binding!!.videoViewExoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.endsWith("/movie/demo/demo123/1001.mp4"))
        assertEquals(120_000, player.playerHelper!!.getDuration())
        assertTrue(Device.texts().toString(), "Harbor Lights" in Device.texts())
        player.press(R.id.ll_audio_subtitle_settings_click)
        assertTrue(Device.texts().toString(), player.getString(R.string.TrackType_audio) in Device.texts())
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))

        // +10 s moves the position on by ten seconds
        val before = player.position
        player.press(R.id.tv_seek_right)
        assertTrue("${player.position} after $before", PlayerHost.waitFor(3000) { player.position >= before + 10_000 })
        val controls = player.findViewById<View>(R.id.ll_player_header_footer)
        PlayerHost.waitFor(2000) { !controls.isShown } // hidden after a seek

        player.okAlonePausesAndPlays()

        // paused, the controls hide; a key brings them back with Play and +10 s
        player.press(R.id.iv_pause)
        assertTrue("controls hide", PlayerHost.waitFor(8000) { !controls.isShown })
        val paused = player.position
        player.press(R.id.iv_play)
        player.press(R.id.tv_seek_right)
        assertTrue("${player.position} after $paused", PlayerHost.waitFor(3000) {
            player.playerHelper!!.isPlaying() && player.position >= paused + 10_000
        })

        // switch player: VLC goes on where the native player was
        val at = player.position
        player.press(R.id.ll_hp_switch_player)
        PlayerHost.pickInDialog(R.id.rv_switch_player, 2, R.id.btn_submit)
        assertNull("Submit closes the dialog", Device.dialog())
        assertTrue("vlc at ${player.position}, was $at", player.playsOn(AppConst.PLAYER_VLC, at - 1500, 4000))
        player.okAlonePausesAndPlays()

        // back, and a second open resumes where the first stopped
        val stoppedAt = player.position
        player.leave()
        assertTrue(Device.current is MoviesInfoActivity)
        val again = openMovie(info)
        assertTrue("${again.position}, stopped at $stoppedAt", again.playsOn(AppConst.PLAYER_NATIVE, stoppedAt - 1500, 4000))

        // the IJK player goes on where the native player was too
        val atNative = again.position
        again.press(R.id.ll_hp_switch_player)
        PlayerHost.pickInDialog(R.id.rv_switch_player, 1, R.id.btn_submit)
        assertTrue("ijk at ${again.position}, was $atNative", again.playsOn(AppConst.PLAYER_IJK, atNative - 1500, 4000))
        again.okAlonePausesAndPlays()
        while (Device.current !is DashboardTVActivity) Device.back()

        // one episode: its row is blocked by the same check; behind it the player plays it
        val series = quietValley()
        Device.click(series.findViewById(R.id.cl_episode))
        assertNull(Device.nextStarted(1000))
        val episodePlayer = openEpisode(series)
        assertTrue(episodePlayer.playsOn(AppConst.PLAYER_NATIVE))
        val episodeUri = episodePlayer.binding!!.videoViewExoPlayer.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(episodeUri, episodeUri.contains("/series/demo/demo123/${Common.currentSeasonEpisodeList!![0].id}."))

        // the seek bar moved with the arrows, then the next episode: a pause and Play go on where it was
        episodePlayer.press(R.id.hp_seekbar, KeyEvent.KEYCODE_DPAD_RIGHT)
        episodePlayer.press(R.id.ll_next_episode)
        val next = "/${Common.currentSeasonEpisodeList!![1].id}."
        assertTrue(PlayerHost.waitFor(10_000) {
            episodePlayer.binding!!.videoViewExoPlayer.player?.currentMediaItem?.localConfiguration?.uri.toString().contains(next)
        })
        assertTrue(episodePlayer.playsOn(AppConst.PLAYER_NATIVE))
        episodePlayer.press(R.id.iv_pause)
        val pausedAt = episodePlayer.position
        episodePlayer.press(R.id.iv_play)
        assertTrue("${episodePlayer.position}, paused at $pausedAt", episodePlayer.position in pausedAt..pausedAt + 1000 &&
            PlayerHost.waitFor(3000) { episodePlayer.position > pausedAt + 800 })

        // the seek bar moved, the play/pause key plays from there; paused and played on with the key, it goes on where it paused
        episodePlayer.press(R.id.hp_seekbar, KeyEvent.KEYCODE_DPAD_RIGHT)
        Device.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        val fromBar = episodePlayer.position
        assertTrue(PlayerHost.waitFor(5000) { episodePlayer.position > fromBar + 2000 })
        Device.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        val keyPausedAt = episodePlayer.position
        Device.key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue("${episodePlayer.position}, paused at $keyPausedAt", episodePlayer.position in keyPausedAt..keyPausedAt + 1000 &&
            PlayerHost.waitFor(3000) { episodePlayer.position > keyPausedAt + 800 })
    }

    @Test
    fun streamEndClosesTheMovieOrPlaysTheNextEpisode() {
        // a movie brought near its end with +10 s closes back to its details by itself, on each player; opened again it plays
        val info = movieDetails("Steel Run")
        for (engine in listOf(AppConst.PLAYER_NATIVE, AppConst.PLAYER_VLC, AppConst.PLAYER_IJK)) {
            val player = openMovie(info)
            assertTrue(engine, player.playsOn(AppConst.PLAYER_NATIVE))
            player.switchTo(engine)
            player.nearItsEnd()
            val closed = PlayerHost.waitFor(20_000) { player.isFinishing }
            assertTrue("$engine at ${player.position}, playing: ${player.playerHelper!!.isPlaying()}", closed)
            Device.settle()
            assertTrue(Device.current is MoviesInfoActivity)
            Device.savePng(File("target/screens/vod_movie_end_$engine.png"))
        }
        while (Device.current !is DashboardTVActivity) Device.back()

        // an episode, with Settings → Auto play next episode on (as it comes, with its length as it comes, then with 20
        // seconds pressed), plays with no next-episode box; near its end the box counts down in its last seconds and the
        // next episode plays from its start, on each player; with the length as it comes it goes on to the third the same way
        for (seconds in listOf(10, 20)) {
            if (seconds == 20) autoPlayLength(R.id.container_20s)
            val series = quietValley()
            for (engine in listOf(AppConst.PLAYER_NATIVE, AppConst.PLAYER_VLC, AppConst.PLAYER_IJK)) {
                val player = openEpisode(series)
                assertTrue(engine, player.playsOn(AppConst.PLAYER_NATIVE))
                // after a run before, the episode goes on where it went on to the next one: the viewer starts it from its beginning
                player.press(R.id.ll_hp_play_from_beginning_click)
                player.switchTo(engine)
                val box = player.findViewById<View>(R.id.rl_next_episode)
                var next = ""
                for (n in 1..if (seconds == 10) 2 else 1) {
                    assertFalse("$engine, episode $n: the box at ${player.position}", PlayerHost.waitFor(2000) { box.isShown })
                    player.nearItsEnd(110_000 - seconds * 1000L)
                    val left = player.findViewById<TextView>(R.id.tv_seconds_left)
                    val counts = PlayerHost.waitFor(25_000) { box.isShown && left.text.toString().toIntOrNull() != null }
                    assertTrue("$engine, $seconds s, episode $n: no countdown at ${player.position}", counts && player.position > (118 - seconds) * 1000L)
                    if (seconds == 20 && engine == AppConst.PLAYER_VLC) {
                        Device.savePng(File("target/screens/vod_next_episode_box.png"))
                    }
                    next = Common.currentSeasonEpisodeList!![n].title!!
                    val goesOn = PlayerHost.waitFor(20_000) { player.binding!!.tvEpisodeName.text == next }
                    assertTrue("$engine at ${player.position}, playing: ${player.playerHelper!!.isPlaying()}, not on $next", goesOn)
                    val fromStart = player.playsOn(engine) && player.binding!!.tvEpisodeName.text == next && player.position < 10_000
                    assertTrue("$engine, $seconds s: ${player.binding!!.tvEpisodeName.text} at ${player.position}, not $next from its start", fromStart)
                }
                if (!player.findViewById<View>(R.id.ll_player_header_footer).isShown) Device.key(KeyEvent.KEYCODE_DPAD_UP)
                assertTrue(Device.texts().toString(), next in Device.texts())
                player.leave()
                // the second episode opened again resumes where it went on to the third, in its last seconds: Cancel in the box
                // keeps it to its end; left there with Back (first run) or "Next episode" it starts from its beginning when
                // opened again, and in the next run
                if (seconds == 10) {
                    val mill = openEpisode(series, 1)
                    assertTrue("no box at ${mill.position}", PlayerHost.waitFor(15_000) { mill.findViewById<View>(R.id.rl_next_episode).isShown })
                    Device.click(mill.findViewById(R.id.cancel_autoplay))
                    val ended = PlayerHost.waitFor(15_000) { !mill.playerHelper!!.isPlaying() && mill.position > 118_000 }
                    assertTrue("at ${mill.position}", ended && mill.binding!!.tvEpisodeName.text == Common.currentSeasonEpisodeList!![1].title)
                    if (engine != AppConst.PLAYER_NATIVE) {
                        mill.press(R.id.ll_next_episode)
                        assertTrue(PlayerHost.waitFor(10_000) { mill.binding!!.tvEpisodeName.text == next })
                    }
                    mill.leave()
                    startsFromItsBeginning(series, 1, AppConst.PLAYER_NATIVE)
                }
            }
            while (Device.current !is DashboardTVActivity) Device.back()
        }
    }

    /**
     * Opened with [open] on [engine], played past 30 s and left with Back: [screen] offers to resume, with its bar, and
     * ([texts]); opened again, it resumes where it was left.
     */
    fun resumesOn(engine: String, screen: Activity, vararg texts: String, open: () -> SmartersPlayerVOD): SmartersPlayerVOD {
        val player = open()
        assertTrue(player.playsOn(engine))
        // the cloud mode keeps the point of a stream that played 30 s (native) or 10 s (VLC, IJK) on end
        if (Common.getAppStoragePreferenceMode(screen) != AppConst.APP_STORAGE_PREF_MODE_FIREBASE) player.nearItsEnd(40_000)
        assertTrue("at ${player.position}", PlayerHost.waitFor(40_000) { player.position > 32_000 })
        val left = player.position
        player.leave()
        val resume = listOf(screen.getString(R.string.small_resume), *texts)
        val resumed = Device.waitFor(5000) { Device.texts().containsAll(resume) && screen.findViewById<View>(R.id.pb_button_recent_watch).isShown }
        assertTrue(Device.texts().toString(), resumed)
        val again = open()
        assertTrue("${again.position}, left at $left", again.playsOn(engine, left - 1500, 4000))
        return again
    }

    @Test
    fun ijkPickedResumesAMovieAndAnEpisode() {
        // Settings → Player selection: the built-in IJK player for movies and for series
        val dashboard = PlayerHost.dashboard() as DashboardTVActivity
        for (row in listOf(R.string.movies, R.string.series)) pick(row, R.id.container_built_in_player_hardware_software_decoder)
        val info = movieDetails(dashboard = dashboard)
        resumesOn(AppConst.PLAYER_IJK, info) { openMovie(info) }
        while (Device.current !is DashboardTVActivity) Device.back()
        val series = quietValley()
        val episode = resumesOn(AppConst.PLAYER_IJK, series, "S1:E1") { openEpisode(series) }

        // the episode played to its end (Cancel in the box) and left with Back starts from its beginning when opened again,
        // on IJK, then with VLC picked for series, where The Mill, with no stored row yet, resumes first
        var player = episode
        for (engine in listOf(AppConst.PLAYER_IJK, AppConst.PLAYER_VLC)) {
            if (engine == AppConst.PLAYER_VLC) {
                while (Device.current !is DashboardTVActivity) Device.back()
                pick(R.string.series, R.id.container_built_in_player_vlc)
                val valley = quietValley()
                assertTrue(Common.repo!!.getRecentWatchedByEpisodeID(Common.currentSeasonEpisodeList!![1].id).isNullOrEmpty())
                resumesOn(engine, valley, "S1:E2") { openEpisode(valley, 1) }.leave()
                player = openEpisode(valley).also { assertTrue(it.playsOn(engine)) }
            }
            player.nearItsEnd()
            assertTrue(PlayerHost.waitFor(15_000) { player.findViewById<View>(R.id.rl_next_episode).isShown })
            Device.click(player.findViewById(R.id.cancel_autoplay))
            assertTrue("$engine at ${player.position}", PlayerHost.waitFor(15_000) { player.position >= 119_500 })
            player.leave()
            startsFromItsBeginning(Device.current, 0, engine)
        }
    }

    /** Settings → Player selection → [row]: [player] clicked. */
    fun pick(row: Int, player: Int) {
        val settings = SettingsPath.openSettings(Device.current as DashboardTVActivity)
        focusRow(settings.getString(R.string.player_selection)); right()
        focusRow(settings.getString(row)); right()
        Device.click(settings.findViewById(player))
        while (Device.current !is DashboardTVActivity) Device.back()
    }

    /** Settings → General settings → Auto play next episode: the length as it comes is ticked; [length] is pressed. */
    private fun autoPlayLength(length: Int) {
        val settings = SettingsPath.openSettings(Device.current as DashboardTVActivity)
        focusRow(settings.getString(R.string.general_settings)); right()
        focusRow(settings.getString(R.string.autoplay_next_episode)); right()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.iv_10s).visibility)
        Device.click(settings.findViewById(length))
        while (Device.current !is DashboardTVActivity) Device.back()
    }

    @Test
    fun failingStreamOffersAnotherPlayer() {
        val player = openMovie(movieDetails(), "999999") // an id the panel does not serve
        val problem = player.getString(R.string.small_problem)
        // the native player gives up after its one retry; the IJK player is picked for the stream
        assertTrue(PlayerHost.waitFor(15_000) { problem in Device.texts() })
        player.press(R.id.ll_hp_switch_player)
        PlayerHost.pickInDialog(R.id.rv_switch_player, 1, R.id.btn_submit)
        val issue = player.getString(R.string.facing_playback_issue)
        assertTrue(PlayerHost.waitFor(15_000) { issue in Device.texts() })
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("(3/5)"))

        // No: the retries go on to the status text
        Device.click(Device.dialog()!!.findViewById(R.id.btn_cancel))
        assertNull(Device.dialog())
        assertTrue(PlayerHost.waitFor(15_000) { ShadowToast.getTextOfLatestToast().endsWith("(5/5)") })
        assertTrue(Device.texts().toString(), PlayerHost.waitFor(5000) { problem in Device.texts() })

        // on VLC the dialog comes again; Yes opens the player choice
        player.press(R.id.ll_hp_switch_player)
        PlayerHost.pickInDialog(R.id.rv_switch_player, 2, R.id.btn_submit)
        assertTrue(PlayerHost.waitFor(15_000) { issue in Device.texts() })
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertTrue(Device.texts().toString(), Device.dialog()?.findViewById<View>(R.id.rv_switch_player)?.isShown == true)

        // IJK, then VLC again, picked: the left player makes no more tries, toasts or status; the picked one alone
        // tries on up to its own dialog
        for (next in listOf(1, 2)) {
            val toasts = ShadowToast.shownToastCount()
            PlayerHost.pickInDialog(R.id.rv_switch_player, next, R.id.btn_submit)
            assertTrue(PlayerHost.waitFor(15_000) { issue in Device.texts() })
            assertEquals(ShadowToast.getTextOfLatestToast(), toasts + 3, ShadowToast.shownToastCount())
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(3/5)"))
            assertFalse(problem in Device.texts(player.window.decorView))
            Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        }
    }
}
