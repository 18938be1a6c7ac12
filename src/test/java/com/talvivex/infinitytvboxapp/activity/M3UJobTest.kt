package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.m3uUrl
import com.talvivex.infinitytvboxapp.m3u.first
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.m3u.sortBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 5: an M3U playlist by URL from the login screen's M3U button, through the import to the M3U home,
// categories and list (search, sort); a favourite added and removed; a click starts the player with the stream.
@RunWith(AppRunner::class)
class M3UJobTest {

    private fun AllM3UListActivity.longPressAndConfirm(name: String): String {
        findViewById<RecyclerView>(R.id.rv_content).row(name)!!.findViewById<View>(R.id.cl_m3u_list).performLongClick()
        Device.idle(200)
        val dialog = Device.dialog()!!
        val title = dialog.findViewById<TextView>(R.id.container_top).text.toString()
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        Device.idle(300)
        return title
    }

    @Test
    fun m3uByUrlImportsBrowsesAndPlays() {
        Device.launch()
        (Device.follow() as LoginActivity).findViewById<View>(R.id.cl_m3u).performClick()
        val m3u = Device.follow() as LoginM3UActivity
        m3u.findViewById<View>(R.id.container_m3u_url).performClick()
        m3u.findViewById<EditText>(R.id.et_playlist_name).setText("Home M3U")
        m3u.findViewById<View>(R.id.btn_add_playlist).performClick()
        assertTrue(Device.waitFor(15_000) { ShadowToast.getTextOfLatestToast() == m3u.getString(R.string.incorrect_url) })

        m3u.findViewById<EditText>(R.id.et_m3u_url).setText(m3uUrl)
        m3u.findViewById<View>(R.id.btn_add_playlist).performClick()
        assertEquals(ImportM3uActivity::class.java, Device.follow().javaClass)
        val home = Device.follow(60_000) as M3UDashboardActivity
        Device.waitFor(5_000) { home.findViewById<TextView>(R.id.tv_movies_counter).text == "3" }
        assertEquals(listOf("5", "3", "5"), listOf(R.id.tv_live_counter, R.id.tv_movies_counter, R.id.tv_series_counter)
            .map { home.findViewById<TextView>(it).text.toString() })

        home.findViewById<View>(R.id.ll_movies).performClick()
        val categories = Device.follow() as M3UCategoriesActivity
        val rows = categories.findViewById<RecyclerView>(R.id.rv_categories)
        Device.waitFor(10_000) { rows.adapter != null }
        rows.row("Drama")!!.findViewById<View>(R.id.rl_outer).performClick()
        val drama = Device.follow() as AllM3UListActivity
        val list = drama.findViewById<RecyclerView>(R.id.rv_content)
        Device.waitFor(10_000) { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Harbor Lights", list.first(R.id.tv_name))
        drama.findViewById<EditText>(R.id.et_search).setText("summer")
        assertTrue(Device.waitFor(5_000) { list.adapter!!.itemCount == 1 })
        assertEquals("The Long Summer", list.first(R.id.tv_name))
        drama.findViewById<EditText>(R.id.et_search).setText("")
        Device.waitFor(5_000) { list.adapter!!.itemCount == 2 }

        assertEquals(drama.getString(R.string.add_fav), drama.longPressAndConfirm("Harbor Lights"))
        val row = list.row("Harbor Lights")!!
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_add_to_fav).visibility)
        row.findViewById<View>(R.id.cl_m3u_list).performClick()
        val player = Device.nextStarted(3_000)!!
        assertEquals("SmartersPlayerVOD", player.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(listOf("loadurl", LocalServers.panelUrl + "/movie/demo/demo123/1001.mp4"),
            listOf("type", "VIDEO_PATH").map { player.getStringExtra(it) })

        drama.findViewById<View>(R.id.cl_switch_playlist_button).performClick()
        sortBy(R.id.container_descending)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("The Long Summer", list.first(R.id.tv_name))

        Device.back()
        rows.row(drama.getString(R.string.favourites))!!.findViewById<View>(R.id.rl_outer).performClick()
        val favourites = Device.follow() as AllM3UListActivity
        val favouriteList = favourites.findViewById<RecyclerView>(R.id.rv_content)
        Device.waitFor(10_000) { favouriteList.adapter != null }
        assertEquals(1, favouriteList.adapter!!.itemCount)
        assertEquals("Harbor Lights", favouriteList.first(R.id.tv_name))
        assertEquals(drama.getString(R.string.remove_fav), favourites.longPressAndConfirm("Harbor Lights"))
        assertEquals(View.GONE, favouriteList.row("Harbor Lights")!!.findViewById<View>(R.id.iv_add_to_fav).visibility)
    }
}
