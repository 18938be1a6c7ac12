/*
 * Drives a loaded dashboard through the billing panel's announcements, the app's update check and
 * its device registration, with Firebase messaging replaced by a shadow. Registration is confirmed
 * by reading the panel's admin devices page. Announcement rows are checked through the badge
 * helper, which looks up the row's parent view and its iv_badge child.
 */
package com.talvivex.infinitytvboxapp.data

import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AnnouncementAlertActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Job 27: the billing panel's announcements (list, detail, marked read), the update check, the device registration.
@RunWith(AppRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class AnnouncementsJobTest {

    /** Whether the row showing [title] shows its "unread" badge. */
    private fun badged(title: String) =
        Device.seen((Device.viewWithText(title)!!.parent as View).findViewById(R.id.iv_badge))

    @Test
    fun announcementsUpdateCheckAndRegistration() {
        val dashboard = DataFlows.dashboard()
        // Polls the admin page for up to 30 s until its text contains "push-".
        assertTrue(Device.waitFor(30_000) { "push-" in DataFlows.sbpAdmin("admin/devices") })

        Device.click(dashboard.findViewById(R.id.cv_announcement))
        Device.follow()
        assertTrue(Device.texts().toString(), Device.texts().containsAll(listOf("Welcome", "Maintenance")))
        // Both announcements start unread.
        assertTrue(badged("Welcome") && badged("Maintenance"))
        Device.click(Device.viewWithText("Maintenance")!!)
        assertEquals(AnnouncementAlertActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.texts().toString(), "Maintenance" in Device.texts())
        assertTrue(Device.texts().toString(), Device.texts().any { it.startsWith("Servers restart on Sunday night.") })
        // Gives the alert screen a second before leaving it; the badge check after Back then waits
        // up to 5 s.
        Device.idle(1000)
        Device.back()
        // the announcement read has lost its badge, the other keeps it
        assertTrue(Device.waitFor(5_000) { !badged("Maintenance") })
        assertTrue(badged("Welcome"))
        Device.back()

        val settings = DataFlows.openSettings(dashboard)
        // Settings rows are reached by moving the focus, which opens the row's page.
        DataFlows.focusSettingsRow(settings, settings.getString(R.string.check_app_update))
        Device.click(Device.viewWithText(settings.getString(R.string.check_update))!!)
        assertTrue(Device.waitFor(10_000) { settings.getString(R.string.update_available) in Device.texts() })
        // The offered version is read from any shown text containing "1.1".
        assertTrue(Device.texts().toString(), Device.texts().any { "1.1" in it })
        // The check shows its result without starting another screen.
        assertEquals(settings, Device.current)
    }
}
