package com.talvivex.infinitytvboxapp.activity

import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.data.DataFlows
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.settings.ShadowPlayServices
import com.talvivex.infinitytvboxapp.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

// Job 20: Settings from the dashboard's profile menu; two general settings (stream format, user agent) are saved
// and read back in a new Settings screen, an empty user agent is refused; with auto clear cache on, the app's next
// start clears its cache; Arabic picked on the Language page shows after the app's restart, with Home's titles.
@RunWith(AppRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class SettingsJobTest {

    @Test
    fun generalSettingsAreSavedAndReadBack() {
        val dashboard = Screens.startAndLogin()
        val settings = SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        SettingsPath.right()
        // the overlay permission page: a choice opens the TV's own permission page
        SettingsPath.focusRow(settings.getString(R.string.display_over_other_apps))
        SettingsPath.right()
        Device.click(settings.findViewById(R.id.container_enabled))
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Device.nextStarted(2_000)?.action)
        SettingsPath.left()
        SettingsPath.focusRow(settings.getString(R.string.stream_format))
        SettingsPath.right()
        Device.click(settings.findViewById(R.id.container_m3u8)) // a choice takes the remote back to the list
        assertTrue(Device.texts().toString(), Device.waitFor(2_000) { "HLS (.m3u8)" in Device.texts() })

        SettingsPath.focusRow(settings.getString(R.string.user_agent))
        SettingsPath.right()
        val userAgent = settings.findViewById<EditText>(R.id.et_user_agent)
        val save = settings.findViewById<View>(R.id.btn_save)
        userAgent.setText("")
        Device.click(save)
        assertEquals(settings.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast())
        userAgent.setText("LivingRoomTV/2.0")
        Device.click(save)
        assertEquals(settings.getString(R.string.saved), ShadowToast.getTextOfLatestToast())

        SettingsPath.focusRow(settings.getString(R.string.auto_clear_cache))
        SettingsPath.right()
        Device.click(settings.findViewById(R.id.container_enabled))

        // Back goes one page per press: from the Auto clear cache page to General settings, to the menu, out of Settings
        SettingsPath.focusRow(settings.getString(R.string.auto_clear_cache))
        SettingsPath.right()
        Device.back()
        assertTrue(settings.findViewById<View>(R.id.fl_second_container_fragments).hasFocus())
        Device.savePng(File("target/screens/settings_back.png"))
        Device.back()
        assertTrue(settings.findViewById<View>(R.id.rv_settings).hasFocus())
        Device.back()
        assertSame(dashboard, Device.current)
        SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        SettingsPath.right()
        SettingsPath.focusRow(settings.getString(R.string.stream_format))
        assertTrue(Device.texts().toString(), "HLS (.m3u8)" in Device.texts())
        SettingsPath.focusRow(settings.getString(R.string.user_agent))
        assertTrue(Device.texts().toString(), "LivingRoomTV/2.0" in Device.texts())

        // Arabic on the Language page, confirmed with Restart: the dashboard the app restarts into reads Arabic and
        // loads Home's titles (its billing-panel requests carry the month in Arabic-Indic digits)
        SettingsPath.focusRow(settings.getString(R.string.mi_language))
        SettingsPath.right()
        Device.click(SettingsPath.focusRow("Arabic"))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertEquals(DashboardTVActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.texts().toString(), Device.waitFor(20_000) { Device.texts().containsAll(listOf("الأفلام", "Harbor Lights")) })

        // the app's next start (from the TV's home screen) clears what its cache holds
        val cached = File(dashboard.cacheDir, "poster.jpg").apply { writeText("image") }
        Screens.relaunch()
        assertFalse(cached.exists())
    }

    // Background update turned on: its schedule row, dimmed and passed over while the update is off, reads and takes
    // the focus again
    @Test
    fun backgroundUpdateTurnedOnBringsItsScheduleRowBack() {
        val settings = SettingsPath.openSettings(Screens.startAndLogin())
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        SettingsPath.right()
        SettingsPath.focusRow(settings.getString(R.string.auto_update_playlist_in_background))
        SettingsPath.right()
        DataFlows.focusRow(settings.findViewById(R.id.rv_subtitle_settings), settings.getString(R.string.schedule_playlist_update_time))
        SettingsPath.right()
        assertTrue(Device.waitFor(3_000) { settings.findViewById<View>(R.id.btn_enable_disable_automatic_update)?.isShown == true })
        val schedule = settings.findViewById<View>(R.id.tv_update_schedule)
        assertEquals(0.3f, schedule.alpha, 0f)
        Device.click(settings.findViewById(R.id.btn_enable_disable_automatic_update))
        Device.idle(300)
        Device.savePng(File("target/screens/background_update_on.png"))
        assertEquals(1f, schedule.alpha, 0f)
        assertTrue(schedule.isFocusable)
    }
}
