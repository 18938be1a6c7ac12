package com.talvivex.infinitytvboxapp.activity

import android.graphics.Rect
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.firstList
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.m3u.sortBy
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.utils.Common
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

// Job 13: after a login through the form, the movies tab's slider and rows from the panel, a movie's details with
// its cast from the TMDB stand-in and its full description, (local storage mode) the movie played from it: Back on the
// same screen, it offers to resume it with the part watched, the cast page with the person's details, films and full
// bio, the rows' sort, and view all from the categories in the order picked, where a search that matches nothing says
// so until it is cleared.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class MoviesJobTest {

    /** The remote's down arrow, after the screens' pause between arrows. */
    private fun down() {
        Device.idle(400)
        Device.key(KeyEvent.KEYCODE_DPAD_DOWN)
    }

    @Test
    fun moviesTabDetailsCastAndViewAll() {
        val dashboard = Screens.startAndLogin()
        Device.waitFor(20_000) { Device.viewWithText(dashboard.getString(R.string.top_picks_for_you)) != null }
        Device.click(dashboard.findViewById(R.id.tab_movies))
        // the slider: the latest movies' details, stored by the import's last step
        val data = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText())
        val harbor = data.getJSONArray("movies").getJSONObject(0).getString("plot")
        val bio = data.getJSONArray("people").getJSONObject(0).getString("biography")
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { harbor in Device.texts() })

        // down onto the slider, down again onto the category rows
        down()
        down()
        val rows = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().containsAll(listOf("Action (1)", "Steel Run")) })
        val drama = rows.row("Drama (2)")!!
        assertTrue(Device.texts(drama).toString(), Device.texts(drama).containsAll(listOf("Harbor Lights", "The Long Summer")))
        Device.click(Device.viewWithText("Harbor Lights", drama)!!)
        val info = Device.follow() as MoviesInfoActivity
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) {
            Device.texts().containsAll(listOf(harbor, "Alex Rivera", "Jon Vale", "Mina Okafor"))
        })
        // the page shows the plot's first lines; Read more: the whole plot, to its last words, closed with Close
        assertTrue(Device.current.findViewById<TextView>(R.id.tv_movie_desc).run { height < layout.height })
        Device.click(Device.current.findViewById(R.id.btn_view_more_description))
        assertTrue(harbor in Device.texts(Device.dialog()!!.window!!.decorView))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertNull(Device.dialog())

        // played from this screen past 30 s (behind the app's check, as Watch now would, with the listed duration), then
        // Back to the same screen: the button resumes it and its bar shows the part played of the player's own length
        val duration = data.getJSONArray("movies").getJSONObject(0).getInt("duration_secs")
        Common.playWithPlayerVOD(info, "", info.streamID, info.intent.getStringExtra("streamType"),
            info.intent.getStringExtra("containerExtension"), info.num, info.title, "", duration, "movie_info")
        val player = Device.follow() as SmartersPlayerVOD
        assertTrue(Device.waitFor(45_000) { player.playerHelper!!.getCurrentPosition() > 31_000 })
        val length = player.playerHelper!!.getDuration() / 1000 // 120 s served
        while (Device.current !== info) Device.back()
        val bar = info.findViewById<ProgressBar>(R.id.pb_button_recent_watch)
        val resumed = Device.waitFor(5_000) { info.getString(R.string.small_resume) in Device.texts() && bar.isShown }
        Device.savePng(File("target/screens/movie_resume.png"))
        assertTrue(Device.texts().toString(), resumed)
        val left = Common.repo!!.getStreamStatusInRecentWatch(info.streamID, Common.getUserID(info))!![0].movieElapsedTime!!
        val part = Math.round(Math.round(left / 1000f).toFloat() / length * 100)
        assertTrue("${bar.progress} of $part", bar.progress in 1..99 && bar.progress == part)

        // down onto the cast row, OK on a person
        down()
        Device.click(Device.viewWithText("Alex Rivera")!!)
        val cast = Device.follow() as CastInfoActivity
        val films = cast.findViewById<RecyclerView>(R.id.rv_main_content)
        assertTrue(Device.waitFor(10_000) { (films.adapter?.itemCount ?: 0) > 0 })
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) {
            Device.texts().containsAll(listOf("Alex Rivera", "Harbor Town", "1981-03-02", bio))
        })
        assertNotNull(films.row("Harbor Lights"))
        assertNotNull(films.row("The Quiet Valley"))
        // Read more: the full bio, its last line shown whole after the down arrows scroll it, closed with Dismiss
        Device.click(cast.findViewById(R.id.cl_view_more))
        assertTrue(Device.texts().toString(), Device.texts().containsAll(listOf("A. Rivera", "Acting", "14.2")))
        val full = Device.dialog()!!.findViewById<TextView>(R.id.tv_person_bio)
        repeat(4) { Device.key(KeyEvent.KEYCODE_DPAD_DOWN) }
        val last = full.layout.lineCount - 1
        val shown = Rect().also { full.getLocalVisibleRect(it) }
        assertTrue("$shown", full.text.toString() == bio && full.layout.getEllipsisCount(last) == 0 && full.layout.getLineBottom(last) <= shown.bottom)
        Device.click(Device.dialog()!!.findViewById(R.id.tv_dismiss))

        Device.back()
        Device.back() // the details, from the cast row, go back to their top first
        assertSame(info, Device.current)
        Device.back()
        assertEquals(DashboardTVActivity::class.java, Device.current.javaClass)
        Device.click(dashboard.findViewById(R.id.iv_sort))
        sortBy(R.id.container_descending)
        assertTrue(Device.waitFor(10_000) { rows.row("Drama (2)")?.let { Device.texts(it) }?.run { indexOf("The Long Summer") in 0 until indexOf("Harbor Lights") } == true })

        Device.click(dashboard.findViewById(R.id.iv_view_all_categories))
        assertTrue(Device.waitFor(15_000) { Device.dialog()?.let { firstList(it.window!!.decorView)?.row("Drama") } != null })
        Device.click(firstList(Device.dialog()!!.window!!.decorView)!!.row("Drama")!!.findViewById(R.id.cl_live_category))
        val all = Device.follow() as ViewAllVODActivity
        val grid = all.findViewById<RecyclerView>(R.id.rv_searched_records)
        assertTrue(Device.waitFor(15_000) { (grid.adapter?.itemCount ?: 0) > 0 })
        assertEquals(listOf("The Long Summer", "Harbor Lights"), Device.texts(grid).filter { it == "The Long Summer" || it == "Harbor Lights" }.distinct())

        // a search that matches nothing says so
        Device.click(all.findViewById(R.id.container_search_icon))
        all.findViewById<EditText>(R.id.et_search).setText("zzz")
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { all.getString(R.string.no_record_found) in Device.texts() })
        // cleared, the rows come back without it
        all.findViewById<EditText>(R.id.et_search).setText("")
        assertTrue(Device.texts().toString(), Device.waitFor(3000) { "Harbor Lights" in Device.texts() })
        assertTrue(Device.texts().toString(), all.getString(R.string.no_record_found) !in Device.texts())
    }
}
