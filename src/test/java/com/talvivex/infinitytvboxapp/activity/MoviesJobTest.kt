package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.m3u.clickItem
import com.talvivex.infinitytvboxapp.m3u.firstList
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.m3u.sortBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

// Job 13: after a login through the form, the movies tab's rows from the panel, a movie's details with its cast
// from the TMDB stand-in, the cast page with the person's details and films, the rows' sort, and view all from
// the categories in the order picked.
@RunWith(AppRunner::class)
class MoviesJobTest {

    @Test
    fun moviesTabDetailsCastAndViewAll() {
        val dashboard = Screens.startAndLogin()
        Device.waitFor(20_000) { Device.viewWithText(dashboard.getString(R.string.top_picks_for_you)) != null }
        dashboard.findViewById<View>(R.id.tab_movies).performClick()
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("Drama (2)") != null })
        assertTrue(Device.texts().containsAll(listOf("Action (1)", "Steel Run", "Harbor Lights", "The Long Summer")))
        // the slider: the latest movies' details, stored by the import's last step
        assertTrue("A lighthouse keeper's daughter returns home." in Device.texts())

        clickItem("Harbor Lights", R.id.rl_outer)
        assertEquals(MoviesInfoActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("Alex Rivera") != null })
        assertTrue(Device.texts().containsAll(listOf("A lighthouse keeper's daughter returns home.", "Jon Vale", "Mina Okafor")))

        clickItem("Alex Rivera", R.id.rl_outer)
        val cast = Device.follow() as CastInfoActivity
        val films = cast.findViewById<RecyclerView>(R.id.rv_main_content)
        assertTrue(Device.waitFor(10_000) { (films.adapter?.itemCount ?: 0) > 0 })
        assertTrue(Device.waitFor(10_000) { Device.texts().containsAll(listOf("Harbor Town", "1981-03-02", "Stage actor who moved to film in his thirties.")) })
        assertNotNull(films.row("Harbor Lights"))
        assertNotNull(films.row("The Quiet Valley"))

        Device.back()
        Device.back()
        assertEquals(DashboardTVActivity::class.java, Device.current.javaClass)
        dashboard.findViewById<View>(R.id.iv_sort).performClick()
        sortBy(R.id.container_descending)
        val rows = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        assertTrue(Device.waitFor(10_000) { rows.row("Drama (2)")?.let { Device.texts(it) }?.run { indexOf("The Long Summer") in 0 until indexOf("Harbor Lights") } == true })

        dashboard.findViewById<View>(R.id.iv_view_all_categories).performClick()
        assertTrue(Device.waitFor(15_000) { Device.dialog()?.let { firstList(it.window!!.decorView)?.row("Drama") } != null })
        firstList(Device.dialog()!!.window!!.decorView)!!.row("Drama")!!.findViewById<View>(R.id.cl_live_category).performClick()
        val all = Device.follow() as ViewAllVODActivity
        val grid = all.findViewById<RecyclerView>(R.id.rv_searched_records)
        assertTrue(Device.waitFor(15_000) { (grid.adapter?.itemCount ?: 0) > 0 })
        assertEquals("The Long Summer", Device.texts(grid).first { it == "The Long Summer" || it == "Harbor Lights" })
        assertNotNull(grid.row("Harbor Lights"))
    }
}
