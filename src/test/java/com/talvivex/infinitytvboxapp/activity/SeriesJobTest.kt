package com.talvivex.infinitytvboxapp.activity

import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.m3u.clickItem
import com.talvivex.infinitytvboxapp.m3u.firstList
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.m3u.row
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

// Job 14: after a login through the form, the series tab, a series' details with its seasons and episodes from
// get_series_info, and another season picked in the seasons popup.
@RunWith(AppRunner::class)
class SeriesJobTest {

    @Test
    fun seriesTabDetailsSeasonsAndEpisodes() {
        val dashboard = Screens.startAndLogin()
        Device.waitFor(20_000) { Device.viewWithText(dashboard.getString(R.string.top_picks_for_you)) != null }
        dashboard.findViewById<View>(R.id.tab_series).performClick()
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("Mystery (1)") != null })
        assertTrue(Device.texts().containsAll(listOf("Comedy (1)", "The Quiet Valley", "Office Hours")))

        clickItem("The Quiet Valley", R.id.rl_outer)
        val info = Device.follow() as SeriesInfoActivity
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("1. Arrival") != null })
        assertTrue(Device.texts().containsAll(listOf("2. The Mill", "2 Seasons", "Ada Brook", "Alex Rivera")))

        info.findViewById<View>(R.id.cl_seasons).performClick()
        Device.idle(300)
        val popup = shadowOf(Device.app).latestPopupWindow
        val season2 = info.getString(R.string.season_number) + " 2"
        firstList(popup.contentView)!!.row(season2)!!.findViewById<View>(R.id.cl_seasons_popup).performClick()
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("1. Meltwater") != null })
        assertTrue(Device.viewWithText("2. The Mill") == null)
    }
}
