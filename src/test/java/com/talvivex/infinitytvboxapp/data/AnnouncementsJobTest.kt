package com.talvivex.infinitytvboxapp.data

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AnnouncementAlertActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Job 27: the billing panel's announcements (list, detail, marked read), the update check, the device registration.
@RunWith(AppRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class AnnouncementsJobTest {

    @Test
    fun announcementsUpdateCheckAndRegistration() {
        val dashboard = Screens.startAndLogin()
        assertTrue(Device.waitFor(30_000) { "push-" in DataFlows.sbpAdmin("admin/devices") })

        dashboard.findViewById<View>(R.id.cv_announcement).performClick()
        val list = Device.follow()
        assertEquals(2, list.findViewById<RecyclerView>(R.id.rv_announcements).adapter!!.itemCount)
        val row = Device.viewWithText("Welcome")!!.parent as View
        row.findViewById<View>(R.id.container_announcement).performClick()
        val detail = Device.follow() as AnnouncementAlertActivity
        assertEquals("Welcome", detail.findViewById<TextView>(R.id.announcement_title).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.announcement_message).text.startsWith("Thanks for trying the local test server."))
        assertTrue(Device.waitFor(5_000) { Common.getAnnouncementsList(detail).first { it?.id == "1" }?.seen == 1 })
        assertEquals(0, Common.getAnnouncementsList(detail).first { it?.id == "2" }?.seen)
        Device.back()
        Device.back()

        val settings = DataFlows.openSettings(dashboard)
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.check_app_update))
        val check = settings.findViewById<TextView>(R.id.tv_later)
        assertEquals(settings.getString(R.string.check_update), check.text.toString())
        check.performClick()
        assertTrue(Device.waitFor(10_000) { settings.findViewById<View>(R.id.tv_update).visibility == View.VISIBLE })
        assertEquals(settings.getString(R.string.update_available), settings.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(settings.findViewById<TextView>(R.id.tvMessage).text.contains("1.1"))
    }
}
