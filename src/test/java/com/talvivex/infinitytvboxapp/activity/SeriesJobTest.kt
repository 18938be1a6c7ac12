package com.talvivex.infinitytvboxapp.activity

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.firstList
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.start.Screens
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

// Job 14: after a login through the form, the series tab, a series' details with its seasons and episodes from
// get_series_info, its cast and full description, and another season picked in the seasons popup.
@RunWith(AppRunner::class)
class SeriesJobTest {

    @Test
    fun seriesTabDetailsSeasonsAndEpisodes() {
        val dashboard = Screens.startAndLogin()
        Device.waitFor(20_000) { Device.viewWithText(dashboard.getString(R.string.top_picks_for_you)) != null }
        Device.click(dashboard.findViewById(R.id.tab_series))
        val rows = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        val plot = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText()).getJSONArray("series").getJSONObject(0).getString("plot")
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().containsAll(listOf(plot, "The Quiet Valley")) })
        val comedy = rows.row("Comedy (1)")!!
        assertTrue(Device.texts(comedy).toString(), "Office Hours" in Device.texts(comedy))
        val mystery = rows.row("Mystery (1)")!!
        Device.click(Device.viewWithText("The Quiet Valley", mystery)!!)
        val info = Device.follow() as SeriesInfoActivity
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().containsAll(listOf("1. Arrival", "2. The Mill", "2 Seasons", "Ada Brook")) })
        // Read more: the whole plot, to its last words, closed with Close
        Device.click(info.findViewById(R.id.btn_view_more_description))
        assertTrue(plot in Device.texts(Device.dialog()!!.window!!.decorView))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertNull(Device.dialog())
        assertTrue("the page stays dimmed", !info.findViewById<View>(R.id.viewDialogShadow).isShown)

        Device.click(info.findViewById(R.id.cl_seasons))
        Device.idle(300)
        val popup = shadowOf(Device.app).latestPopupWindow
        val season2 = info.getString(R.string.season_number) + " 2"
        Device.click(firstList(popup.contentView)!!.row(season2)!!.findViewById(R.id.cl_seasons_popup))
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { "1. Meltwater" in Device.texts() })
        assertTrue(Device.viewWithText("2. The Mill") == null)

        // down onto the episodes, down again onto the cast
        Device.idle(400)
        Device.key(KeyEvent.KEYCODE_DPAD_DOWN)
        Device.idle(400)
        Device.key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(Device.texts().toString(), Device.texts().containsAll(listOf("Alex Rivera", "Sam Teller")))
    }
}
