package com.talvivex.infinitytvboxapp.epg

import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

// Job 21: the EPG settings: a custom source added, two past days saved (Cancel in a days dialog changes nothing),
// the timeline option saved; the guide then offers the day two days back, which only the saved setting offers.
@RunWith(AppRunner::class)
class EpgSettingsJobTest {

    @Test
    fun sourceDaysAndTimelineSavedAndAppliedToTheGuide() {
        val dashboard = EpgLogin.toDashboard()
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })
        val settings = SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.epg))
        SettingsPath.right()

        // a custom XMLTV source: an empty address is refused, the built-in source's address exists, another is listed
        SettingsPath.focusRow(settings.getString(R.string.epg_source))
        SettingsPath.right()
        fun addSource(url: String) {
            Device.click(settings.findViewById(R.id.btn_add_epg_source))
            Device.dialog()!!.findViewById<EditText>(R.id.et_add_epg_source).setText(url)
            Device.click(Device.dialog()!!.findViewById(R.id.btn_save))
        }
        addSource("")
        assertEquals(settings.getString(R.string.enter_source_name), ShadowToast.getTextOfLatestToast())
        Device.click(Device.dialog()!!.findViewById(R.id.btn_cancel))
        addSource("${LocalServers.panelUrl}/xmltv.php?username=demo&password=demo123")
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.source_already_exists)))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_cancel))
        addSource("${LocalServers.panelUrl}/xmltv.php?password=demo123&username=demo")
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { "127.0.0.1" in Device.texts() })
        Device.focus(settings.findViewById(R.id.btn_refresh_epg_source)) // left from Add EPG source
        SettingsPath.left()

        // two past days; Cancel in the future days' dialog leaves both values
        SettingsPath.focusRow(settings.getString(R.string.epg_days))
        SettingsPath.right()
        val past = settings.findViewById<TextView>(R.id.tv_past_days_subtitle)
        val future = settings.findViewById<TextView>(R.id.tv_future_days_subtitle)
        Device.click(settings.findViewById(R.id.btn_past_days))
        Device.click(Device.dialog()!!.findViewById(R.id.container_two))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_submit))
        assertEquals("2 ", past.text.toString())
        val futureDays = future.text.toString()
        Device.click(settings.findViewById(R.id.btn_future_days))
        Device.click(Device.dialog()!!.findViewById(R.id.container_six))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_cancel))
        assertEquals("2 " to futureDays, past.text.toString() to future.text.toString())
        SettingsPath.left()

        // only channels with a guide on the timeline
        SettingsPath.focusRow(settings.getString(R.string.epg_timeline))
        SettingsPath.right()
        Device.click(settings.findViewById(R.id.container_channels_with_epg))
        assertTrue(settings.findViewById<RadioButton>(R.id.rb_channels_with_epg).isChecked)

        // the guide: its day filter goes back two days (one by default), the programmes of that day show
        while (Device.current !is DashboardTVActivity) Device.back()
        EpgLogin.profileMenu(dashboard, R.id.cl_tv_guide)
        val guide = Device.follow() as TVGuideActivity
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { "City News 24" in Device.texts() })
        Device.click(guide.findViewById(R.id.programguide_day_filter))
        val twoDaysBack = LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.getDefault()))
        assertTrue(EpgLogin.texts().toString(), Device.waitFor(2_000) { twoDaysBack in EpgLogin.texts() })
        EpgLogin.clickRow(twoDaysBack)
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) {
            guide.findViewById<TextView>(R.id.programguide_filter_title_day).text == twoDaysBack && "City News 24" in Device.texts()
        })
    }
}
