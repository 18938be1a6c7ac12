package com.talvivex.infinitytvboxapp.fragment

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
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
// a theme picked in Switch theme is the one the restarted dashboard uses.
@RunWith(AppRunner::class)
class SpeedThemeJobTest {

    private fun Resources.Theme.primary() = TypedValue().also { resolveAttribute(R.attr.colorPrimary, it, true) }.data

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
    }
}
