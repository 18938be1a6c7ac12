/*
 * Drives a one-stream login end to end. A first login and relaunch reach the playlist list; its
 * add tile opens the routing screen, whose one-stream tile opens the login form. There, a missing
 * password is refused with a toast, and a full login reaches the dashboard with the one-stream app
 * type and a non-empty token stored. A second relaunch lists the saved playlist, which opens the
 * dashboard again. Each Device.follow() takes the activity the previous step started, so the steps
 * must run in this order.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.start.Screens.fill
import com.talvivex.infinitytvboxapp.start.Screens.loginToDashboard
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 3: the one-stream login: the routing screen's one-stream tile, the token, the import, the dashboard;
// the saved playlist opens again from the playlist list.
@RunWith(AppRunner::class)
class OneStreamLoginJobTest {

    @Test
    fun oneStreamTileLogsInWithATokenAndImports() {
        // A first login saves a playlist, so the relaunch below starts at the playlist list rather
        // than the login form.
        Screens.startAndLogin()
        Screens.relaunch()
        val list = Device.follow() as MultiUserActivity
        val addTile = list.getString(R.string.add_playlist)
        // The add tile appears only once the list has loaded; without this wait, the !! on the
        // next line would throw.
        assertTrue(Device.waitFor(15_000) { Device.viewWithText(addTile) != null })
        Device.click(Device.viewWithText(addTile)!!)
        val routing = Device.follow() as RoutingActivity
        Device.click(routing.findViewById<View>(R.id.cl_one_stream))
        val login = Device.follow() as LoginActivity

        // The empty third field is the password, which must be refused before any login happens.
        login.fill("Stream", "trial", "")
        // Gives the toast 300 ms to post before its text is read.
        Device.idle(300)
        assertEquals(login.getString(R.string.enter_password_error), ShadowToast.getTextOfLatestToast())
        login.loginToDashboard("Stream", "trial", "trial123")
        assertEquals(AppConst.TYPE_ONESTREAM_API, Common.getCurrentAPPType(Device.current))
        // A successful one-stream login must leave a token behind, not an empty string.
        assertTrue(Common.getOneStreamToken(Device.current).isNotEmpty())

        // the saved one-stream playlist opens again from the list
        Screens.relaunch()
        // With a playlist saved, a restart lands on the playlist list again.
        assertEquals(MultiUserActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("Stream") != null })
        Device.click(Device.viewWithText("Stream")!!)
        // Opening the saved entry goes straight to the dashboard, with no form and no import.
        assertEquals(DashboardTVActivity::class.java, Device.follow().javaClass)
        assertEquals(AppConst.TYPE_ONESTREAM_API, Common.getCurrentAPPType(Device.current))
    }
}
