/*
 * Checks how the app starts in two cases. On a device without the leanback feature, only a dialog
 * saying the app is designed for TV appears, and cancelling it finishes the splash. On a TV, each
 * relaunch carries a push title and message: the first relaunch goes to login, and the one after
 * logging in goes to the playlist picker, with the message shown as a dismissable dialog both
 * times.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.pm.PackageManager
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.start.Screens.loginToDashboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Job 1: the app's start: the TV check, the routes to login and to the playlists, the push message.
@RunWith(AppRunner::class)
class SplashActivityStartTest {

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun onAPhoneOrTabletOnlyTheTvDialogShows() {
        // The feature is turned off before the launch, because the dialog's text is checked right
        // after launching.
        shadowOf(Device.app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
        val splash = Device.launch()
        val texts = Device.texts()
        assertTrue(texts.toString(), texts.any { it.contains("designed for TV devices") })
        // Nothing is started within 2.5 s, so the dialog holds the start at the splash.
        assertNull(Device.nextStarted(2_500))
        Device.click(Device.dialog()!!.findViewById(R.id.btn_cancel))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun onATvGoesToLoginThenToThePlaylistsWithThePushMessage() {
        // With no login saved yet, this relaunch is expected to open LoginActivity.
        Screens.relaunch("title" to "Welcome", "message" to "New channels added")
        val login = Device.follow() as LoginActivity
        assertTrue(Device.waitFor(3_000) { Device.texts().containsAll(listOf("Welcome", "New channels added")) })
        // The push dialog is dismissed first, so that the login fields can be reached.
        Device.click(Device.dialog()!!.findViewById(R.id.btn_dismiss))
        // "Home" is the name looked for again on the playlist screen at the end.
        login.loginToDashboard("Home", "demo", "demo123")

        // Now that a login is saved, the same relaunch is expected to open MultiUserActivity
        // instead.
        Screens.relaunch("title" to "Tonight", "message" to "Live football at 20:00")
        assertEquals(MultiUserActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.waitFor(3_000) { Device.texts().containsAll(listOf("Tonight", "Live football at 20:00")) })
        Device.click(Device.dialog()!!.findViewById(R.id.btn_dismiss))
        // Waits up to 15 s for the entry named at login to be listed.
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("Home") != null })
    }
}
