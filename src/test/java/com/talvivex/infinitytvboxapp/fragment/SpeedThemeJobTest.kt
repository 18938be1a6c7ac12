package com.talvivex.infinitytvboxapp.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.content.res.Resources

// Job 25: the speed test measures a download from the playlist's server (the local panel) and shows the figure;
// a theme picked in Switch theme is the one the restarted dashboard uses; after Light mode the Settings list and the
// Watching history page read on the light page and show which row has the focus (issue 73).
@RunWith(AppRunner::class)
class SpeedThemeJobTest {

    private fun Resources.Theme.primary() = TypedValue().also { resolveAttribute(R.attr.colorPrimary, it, true) }.data

    /** Each label reads on what lies behind it (its row's fill, else the page), and the focused row's label and fill differ from the others'. */
    private fun readWithFocusSeen(page: Activity, labels: List<TextView>) {
        val background = TypedValue().also { page.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }.data
        val row = { label: View -> generateSequence(label) { it.parent as? View }.first { it.isFocusable } }
        val fill = { label: View ->
            ((row(label).background.current as? GradientDrawable)?.color?.defaultColor ?: 0).takeIf { Color.alpha(it) > 0 } ?: background
        }
        labels.forEach { assertTrue(Device.name(it), ColorUtils.calculateContrast(it.currentTextColor, fill(it)) >= 3) }
        val (focused, others) = labels.partition { row(it).hasFocus() }
        others.forEach {
            assertNotEquals(Device.name(it), focused.single().currentTextColor, it.currentTextColor)
            assertNotEquals(Device.name(it), fill(focused.single()), fill(it))
        }
    }

    @Test
    fun speedTestMeasuresThePanelAndThemeSwitchApplies() {
        val dashboard = Screens.startAndLogin()
        val settings = SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.speed_test))
        SettingsPath.right()
        val download = settings.findViewById<TextView>(R.id.down_text)
        val start = settings.findViewById<View>(R.id.test_button)
        assertEquals("-- Mbps", download.text.toString())
        Device.click(start)
        assertTrue(Device.waitFor(30_000) { start.isEnabled && download.text.toString() != "-- Mbps" })
        val mbps = download.text.toString().removeSuffix(" Mbps").toDouble()
        assertTrue("$mbps", mbps > 0)

        SettingsPath.left()
        SettingsPath.focusRow(settings.getString(R.string.switch_theme))
        SettingsPath.right()
        Device.click(SettingsPath.focusRow("Navy Blue"))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        val restarted = Device.follow(10_000)
        assertEquals(DashboardTVActivity::class.java, restarted.javaClass)
        val navyBlue = ContextThemeWrapper(restarted, R.style.AppTheme_NavyBlue).theme.primary()
        assertNotEquals(navyBlue, dashboard.theme.primary())
        assertEquals(navyBlue, restarted.theme.primary())

        val navySettings = SettingsPath.openSettings(restarted as DashboardTVActivity)
        SettingsPath.focusRow(navySettings.getString(R.string.switch_theme))
        SettingsPath.right()
        Device.click(SettingsPath.focusRow(navySettings.getString(R.string.light_mode)))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        val light = SettingsPath.openSettings(Device.follow(10_000) as DashboardTVActivity)
        val list = light.findViewById<ViewGroup>(R.id.rv_settings)
        readWithFocusSeen(light, (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.tv_settings_name) })
        SettingsPath.focusRow(light.getString(R.string.general_settings))
        SettingsPath.right()
        SettingsPath.focusRow(light.getString(R.string.watching_history))
        SettingsPath.right()
        readWithFocusSeen(light, listOf(R.id.tv_live_channels, R.id.tv_vod, R.id.tv_series, R.id.tv_clear_all).map { light.findViewById(it) })
    }
}
