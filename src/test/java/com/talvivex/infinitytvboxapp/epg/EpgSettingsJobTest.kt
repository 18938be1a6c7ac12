package com.talvivex.infinitytvboxapp.epg

import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 21: the EPG settings: a custom source added, past days and the timeline option saved; the guide follows them.
@RunWith(AppRunner::class)
class EpgSettingsJobTest {

    @Test
    fun sourceDaysAndTimelineSavedAndAppliedToTheGuide() {
        val dashboard = EpgLogin.toDashboard()
        assertTrue("EPG downloaded", Device.waitFor(30_000) { EpgLogin.epgDownloaded() })
        EpgLogin.profileMenu(dashboard, R.id.cl_settings)
        val settings = Device.follow() as SettingsActivity
        EpgLogin.focusRow(settings.getString(R.string.epg))

        // a custom XMLTV source: an empty address is refused, the built-in source's address exists, another is listed
        EpgLogin.focusRow(settings.getString(R.string.epg_source))
        fun addSource(url: String) {
            Device.click(settings.findViewById(R.id.btn_add_epg_source))
            Device.dialog()!!.findViewById<EditText>(R.id.et_add_epg_source).setText(url)
            Device.click(Device.dialog()!!.findViewById(R.id.btn_save))
        }
        addSource("")
        assertEquals(settings.getString(R.string.enter_source_name), ShadowToast.getTextOfLatestToast())
        Device.dialog()!!.cancel()
        addSource("${LocalServers.panelUrl}/xmltv.php?username=demo&password=demo123")
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.source_already_exists)))
        addSource("${LocalServers.panelUrl}/xmltv.php?password=demo123&username=demo")
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { EpgLogin.findInLists("127.0.0.1") != null })

        // two past days
        EpgLogin.focusRow(settings.getString(R.string.epg_days))
        Device.click(settings.findViewById(R.id.btn_past_days))
        Device.click(Device.dialog()!!.findViewById(R.id.container_two))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_submit))
        assertEquals("2 ", settings.findViewById<TextView>(R.id.tv_past_days_subtitle).text.toString())

        // only channels with a guide on the timeline
        EpgLogin.focusRow(settings.getString(R.string.epg_timeline))
        Device.click(settings.findViewById(R.id.container_channels_with_epg))
        assertTrue(settings.findViewById<RadioButton>(R.id.rb_channels_with_epg).isChecked)

        // the guide: its day filter goes back two days, its channels come from the guide data
        while (Device.current !is DashboardTVActivity) Device.back()
        EpgLogin.profileMenu(dashboard, R.id.cl_tv_guide)
        val guide = Device.follow() as TVGuideActivity
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) { "City News 24" in Device.texts() })
        Device.click(guide.findViewById(R.id.programguide_day_filter))
        val yesterday = guide.getString(R.string.programguide_day_yesterday)
        assertTrue(Device.texts().toString(), EpgLogin.findInLists(yesterday) != null)
        EpgLogin.clickRow(yesterday)
        assertTrue(Device.texts().toString(), Device.waitFor(15_000) {
            guide.findViewById<TextView>(R.id.programguide_filter_title_day).text == yesterday && "City News 24" in Device.texts()
        })
    }
}
