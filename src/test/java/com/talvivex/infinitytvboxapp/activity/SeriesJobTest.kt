package com.talvivex.infinitytvboxapp.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.m3u.firstList
import com.talvivex.infinitytvboxapp.m3u.row
import com.talvivex.infinitytvboxapp.player.DeviceAudioTrack
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.utils.Common
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// Job 14: after a login through the form, the series tab, a series' details with its seasons and episodes from
// get_series_info, its cast and full description, another season picked in the seasons popup, and (local storage
// mode) an episode played from it: Back on the same screen, it offers to resume that episode and its row shows the part watched.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class SeriesJobTest {

    /** What the views holding [v] (and [v]'s own) paint behind it: their fills (a selector's current one) over black. */
    private fun fill(v: View): Int = generateSequence(v) { it.parent as? View }.toList().asReversed().fold(Color.BLACK) { under, it ->
        when (val d = (it.background as? DrawableContainer)?.current ?: it.background) {
            is ColorDrawable -> ColorUtils.compositeColors(d.color, under)
            is GradientDrawable -> d.color?.let { c -> ColorUtils.compositeColors(c.defaultColor, under) } ?: under
            else -> under
        }
    }

    /** [text] reads at 4.5 or more on the page where it lies, with no strip of its own that differs from it. */
    private fun readsOnPage(text: TextView) {
        val page = fill(text.parent as View)
        assertEquals("${text.text}: a strip behind it", Integer.toHexString(page), Integer.toHexString(fill(text)))
        val contrast = ColorUtils.calculateContrast(ColorUtils.compositeColors(text.currentTextColor, page), page)
        assertTrue("${text.text}: ${Integer.toHexString(text.currentTextColor)} on ${Integer.toHexString(page)}, $contrast", contrast >= 4.5)
    }

    @Test
    fun seriesTabDetailsSeasonsAndEpisodes() {
        val dashboard = SettingsPath.switchTheme(Screens.startAndLogin(), R.string.light_mode) // by day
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
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().containsAll(listOf("1. Arrival", "2. The Mill", "3. Thin Ice", "2 Seasons", "Ada Brook")) })
        // Read more: the whole plot, to its last words, closed with Close
        Device.click(info.findViewById(R.id.btn_view_more_description))
        assertTrue(plot in Device.texts(Device.dialog()!!.window!!.decorView))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertNull(Device.dialog())
        assertTrue("the page stays dimmed", !info.findViewById<View>(R.id.viewDialogShadow).isShown)

        // the season button's label is drawn whole, its number not cut off
        val label = info.findViewById<TextView>(R.id.tv_seasons)
        val whole = { n: Int -> label.text == "Season $n" && label.layout.getEllipsisCount(0) == 0 }
        assertTrue("${label.text}: ${label.layout.getEllipsisCount(0)} cut", whole(1))
        assertTrue("the focused season button's label runs its marquee", Device.focus(info.findViewById(R.id.cl_seasons)).let { label.isSelected })
        Device.click(info.findViewById(R.id.cl_seasons))
        Device.idle(300)
        val popup = shadowOf(Device.app).latestPopupWindow
        Device.click(firstList(popup.contentView)!!.row("Season 2")!!.findViewById(R.id.cl_seasons_popup))
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { "1. Meltwater" in Device.texts() })
        assertTrue("${label.text}: ${label.layout.getEllipsisCount(0)} cut", whole(2))
        assertTrue(Device.viewWithText("2. The Mill") == null)

        // Meltwater played from this screen past 30 s (behind the app's check, as its row's click would), then Back to
        // the same screen: the button resumes S2:E1 and the row's bar shows the part played of the episode's duration
        val meltwater = Common.currentSeasonEpisodeList!![0]
        Common.playWithPlayerSeries(info, "", meltwater.id!!, "series", meltwater.containerExtension, "0", meltwater.title,
            Common.currentSeasonEpisodeList, meltwater.links)
        val player = Device.follow() as SmartersPlayerVOD
        assertTrue(Device.waitFor(45_000) { player.playerHelper!!.getCurrentPosition() > 31_000 })
        val duration = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText()).getJSONArray("series")
            .getJSONObject(0).getJSONArray("seasons").getJSONObject(1).getJSONArray("episodes").getJSONObject(0).getInt("duration_secs")
        val part = Math.round(player.playerHelper!!.getCurrentPosition() / 10f / duration)
        while (Device.current !== info) Device.back()
        val bar = { info.findViewById<RecyclerView>(R.id.rv_episodes).row("1. Meltwater")!!.findViewById<ProgressBar>(R.id.pb_episode_watched) }
        val resumed = Device.waitFor(5_000) { Device.texts().containsAll(listOf(info.getString(R.string.small_resume), "S2:E1")) && bar().isShown }
        Device.savePng(File("target/screens/series_resume.png"))
        assertTrue(Device.texts().toString(), resumed)
        assertTrue("${bar().progress} of $part", bar().progress in 1..99 && bar().progress == part)
        // by day the heading and the buttons' labels (focused, left, never focused) read on the page
        listOf(R.id.tv_episodes, R.id.tv_watch_now, R.id.tv_seasons, R.id.tv_add_to_fav).forEach { readsOnPage(info.findViewById(it)) }

        // down onto the episodes, down again onto the cast
        Device.idle(400)
        Device.key(KeyEvent.KEYCODE_DPAD_DOWN)
        // the focused episode's frame (the middle of its top edge) shows against the page at 3 or more
        val row = Device.front().findFocus()
        val page = fill(row.parent as View)
        val edge = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { it.eraseColor(page); row.draw(Canvas(it)) }.getPixel(row.width / 2, 1)
        val frame = ColorUtils.calculateContrast(edge, page)
        assertEquals(R.id.cl_episode, row.id)
        assertTrue("the focused episode's frame ${Integer.toHexString(edge)} on ${Integer.toHexString(page)}, $frame", frame >= 3)
        Device.idle(400)
        Device.key(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(Device.texts().toString(), Device.texts().containsAll(listOf("Alex Rivera", "Sam Teller")))
        // the focus went down with it, onto a cast member
        val cast = info.findViewById<RecyclerView>(R.id.rv_cast_and_crew)
        assertTrue(Device.front().findFocus()?.let { Device.name(it) }.toString(), Device.waitFor(2_000) {
            generateSequence(Device.front().findFocus()) { it.parent as? View }.any { it === cast } })
    }
}
