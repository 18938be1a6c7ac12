/*
 * Drives the VPN screens through clicks. The dashboard opens the profile list, and the import
 * screen first rejects an empty certificate field with a toast, then takes the zip URL built from
 * DataFlows.sbpUrl. Clicking a profile starts LaunchVPN, whose consent screen is answered with
 * RESULT_OK. Connection state is read only from each row's connect icon alpha: 1f on the connected
 * profile, 0.4f on the others. A second click on the same profile, after the started services run,
 * disconnects it, and the list is reopened to check.
 */
package com.talvivex.infinitytvboxapp.data

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.vpn.activities.ImportVPNActivity
import com.talvivex.infinitytvboxapp.vpn.activities.LaunchVPN
import com.talvivex.infinitytvboxapp.vpn.activities.VPNProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job 28: VPN profiles from the billing panel and imported from a zip; connect one, then disconnect.
@RunWith(AppRunner::class)
class VpnJobTest {

    /**
     * Reads the icon from the parent of the name's text view, so it throws if the name isn't
     * shown; callers wait for the text first.
     */
    private fun markOf(name: String) =
        (Device.viewWithText(name)!!.parent as View).findViewById<ImageView>(R.id.iv_connect_vpn).alpha

    @Test
    fun importConnectAndDisconnect() {
        val dashboard = DataFlows.dashboard()
        Device.click(dashboard.findViewById(R.id.cv_vpn))
        val profiles = Device.follow() as VPNProfileActivity
        assertTrue(Device.waitFor(10_000) { Device.texts().containsAll(listOf("local-a", "local-b")) })

        Device.click(profiles.findViewById(R.id.ll_add_profile))
        val import = Device.follow() as ImportVPNActivity
        Device.click(import.findViewById(R.id.btn_import))
        // With the field still empty, the import click must only show the provide_crt_url toast.
        assertEquals(import.getString(R.string.provide_crt_url), ShadowToast.getTextOfLatestToast())
        import.findViewById<EditText>(R.id.et_certificate).setText(DataFlows.sbpUrl + "vpn/profiles.zip")
        Device.click(import.findViewById(R.id.btn_import))
        // The import screen finishing marks the import as done; settle then lets the profile list
        // come back and redraw.
        assertTrue(Device.waitFor(10_000) { import.isFinishing })
        Device.settle()
        // the zip's two profiles join the panel's two
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.texts().count { it == "local-a" } == 2 })

        // connect: the system asks for the VPN permission once, the user accepts
        Device.click(Device.viewWithText("local-a")!!)
        val launch = Device.follow() as LaunchVPN
        // This is the activity LaunchVPN started to ask for consent; feeding it RESULT_OK stands
        // for the user accepting.
        val consent = Device.nextStarted(5_000)!!
        shadowOf(launch).receiveResult(consent, Activity.RESULT_OK, null)
        assertTrue(launch.isFinishing)
        Device.settle()
        // The list is rebuilt after the connect, so the row is looked up again on each poll before
        // its alpha is read.
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("local-a") != null && markOf("local-a") == 1f })
        assertEquals(0.4f, markOf("local-b"))

        // disconnect
        Device.click(Device.viewWithText("local-a")!!)
        // The click alone is not checked; the started services run first, then the list is
        // reopened from the dashboard so the marks are read fresh.
        DataFlows.runStartedServices()
        Device.back()
        Device.click(dashboard.findViewById(R.id.cv_vpn))
        Device.follow()
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("local-a") != null })
        assertEquals(0.4f, markOf("local-a"))
    }
}
