/*
 * Two tests of the series tab's categories, both against the local panel servers. The first copies
 * the panel data, adds a series with id 703 and category "22", serves that copy, and logs in
 * through the form at the copy's port; after the import, the series tab's uncategorised row must
 * hold that series alone. The second logs in with the standard data, opens the categories popup
 * from the series tab and picks Comedy. The resulting view-all grid must show Comedy's series and
 * not Mystery's.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.firstList
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.start.Screens.fill
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

// Job 14, the series tab's categories: a series in no category that the panel lists shows in the uncategorised row alone;
// a category picked in the categories popup opens its series.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class SeriesUncategorisedJobTest {

    /** A panel series in no category of its own; the series tab's uncategorised row holds it alone. */
    @Test
    fun uncategorisedSeriesRowHoldsOnlyThose() {
        val data = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText())
        val series = data.getJSONArray("series")
        // Parsing the second series' text yields an independent copy, so the put calls change only
        // the new entry and leave index 1 as it was.
        series.put(JSONObject(series.getJSONObject(1).toString()).put("id", 703).put("name", "Night Shift").put("category_id", "22"))
        // The edited data goes to a temp file, which is removed when the JVM exits.
        val file = File.createTempFile("panel", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        Device.launch()
        (Device.follow() as LoginActivity).fill("Home", "demo", "demo123", "http://127.0.0.1:" + LocalServers.launch(file).getValue("panel"))
        // An import screen always comes between the login and the dashboard.
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        // The import of the whole panel may be slow, so this follow waits up to 90 s.
        val dashboard = Device.follow(90_000) as DashboardTVActivity
        Device.waitFor(20_000) { Device.viewWithText(dashboard.getString(R.string.top_picks_for_you)) != null }
        Device.click(dashboard.findViewById(R.id.tab_series))
        val rows = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { "The Quiet Valley" in Device.texts() })
        // The row's title is the uncategorised label plus its count, so " (1)" requires exactly
        // one series there; the !! fails if no such row exists.
        val uncategorised = rows.row(dashboard.getString(R.string.uncategories) + " (1)")!!
        Device.savePng(File("target/screens/series_uncategorised.png"))
        val shown = Device.texts(uncategorised)
        assertTrue(shown.toString(), "Night Shift" in shown)
        // Neither categorised series may leak into the uncategorised row.
        assertFalse(shown.toString(), "The Quiet Valley" in shown || "Office Hours" in shown)
    }

    @Test
    fun seriesCategoriesPopupOpensTheChosenCategory() {
        val dashboard = Screens.startAndLogin()
        Device.waitFor(20_000) { Device.viewWithText(dashboard.getString(R.string.top_picks_for_you)) != null }
        Device.click(dashboard.findViewById(R.id.tab_series))
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { "The Quiet Valley" in Device.texts() })
        Device.click(dashboard.findViewById(R.id.container_view_all_categories))
        // The safe calls yield null until the dialog and its list exist, so the wait keeps polling
        // until a Comedy row is present.
        assertTrue(Device.waitFor(15_000) { Device.dialog()?.let { firstList(it.window!!.decorView)?.row("Comedy") } != null })
        Device.savePng(File("target/screens/series_categories_popup.png"))
        // The click goes to the row's inner cl_live_category view, not to the row itself.
        Device.click(firstList(Device.dialog()!!.window!!.decorView)!!.row("Comedy")!!.findViewById(R.id.cl_live_category))
        val all = Device.follow(5_000) as ViewAllVODActivity
        val grid = all.findViewById<RecyclerView>(R.id.rv_searched_records)
        // The adapter may be null or empty until the category's series load.
        assertTrue(Device.waitFor(15_000) { (grid.adapter?.itemCount ?: 0) > 0 })
        Device.savePng(File("target/screens/series_category_view_all.png"))
        // Only Comedy's series show: Office Hours, without Mystery's The Quiet Valley.
        assertTrue(Device.texts(grid).toString(), "Office Hours" in Device.texts(grid) && "The Quiet Valley" !in Device.texts(grid))
    }
}
