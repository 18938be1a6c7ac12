package com.talvivex.infinitytvboxapp.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import java.io.File
import android.content.res.Resources

// Job 25: the speed test measures a download from the playlist's server (the local panel) and shows the figure;
// a theme picked in Switch theme is the one the restarted dashboard uses; after Light mode the Settings list and the
// Watching history page read on the light page and show which row has the focus; the Search tab's button and
// a typed word's suggestions read by day.
@RunWith(AppRunner::class)
class SpeedThemeJobTest {

    private fun Resources.Theme.color(attr: Int) = TypedValue().also { resolveAttribute(attr, it, true) }.data
    private fun Resources.Theme.primary() = color(R.attr.colorPrimary)

    /**
     * DOWN on the remote a moment after the last key (the search pane skips a press within 200 ms of the one before).
     * Robolectric's activity keeps a current focus of its own, so it is given the window's, as a device has it.
     */
    private fun down(screen: Activity) {
        Device.idle(250)
        shadowOf(screen).setCurrentFocus(screen.window.decorView.findFocus())
        Device.key(KeyEvent.KEYCODE_DPAD_DOWN)
    }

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

        // the Search tab by day: the button's label reads on its chip before and after it had the focus; "the" typed, DOWN
        // moves into its suggestions, whose names and types read on their rows and the focused row is told apart
        while (Device.current !is DashboardTVActivity) Device.back()
        val byDay = Device.current as DashboardTVActivity
        Device.back() // the profile menu that Settings was opened from
        Device.click(byDay.findViewById(R.id.tab_search))
        assertTrue(Device.waitFor(10_000) { byDay.findViewById<View>(R.id.et_search)?.isShown == true })
        val button = byDay.findViewById<TextView>(R.id.btn_search)
        val chip = byDay.theme.color(R.attr.multi_user_background)
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, chip) >= 3)
        down(byDay)
        val word = byDay.findViewById<EditText>(R.id.et_search)
        Device.focus(button); Device.focus(word)
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, chip) >= 3)
        word.setText("the"); word.setSelection(word.length())
        val suggestions = byDay.findViewById<ViewGroup>(R.id.rv_suggestions)
        assertTrue(Device.waitFor(5000) { suggestions.isShown && suggestions.childCount >= 2 })
        down(byDay)
        val rows = (0 until suggestions.childCount).map { suggestions.getChildAt(it) }
        assertTrue(rows[0].hasFocus())
        val box = byDay.theme.color(R.attr.multi_user_box)
        val fill = { row: View -> ColorUtils.compositeColors((row.background.current as GradientDrawable).color!!.defaultColor, box) }
        for (row in rows) for (label in listOf(R.id.tv_name, R.id.tv_type).map { row.findViewById<TextView>(it) }) {
            assertTrue("${label.text}", ColorUtils.calculateContrast(label.currentTextColor, fill(row)) >= 3)
        }
        assertNotEquals(fill(rows[0]), fill(rows[1]))
        Device.savePng(File("target/screens/search_suggestions_day.png"))
    }
}
