package com.talvivex.infinitytvboxapp.data

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.start.Screens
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

    private fun VPNProfileActivity.rows() = findViewById<RecyclerView>(R.id.rv_vpn_profiles).adapter?.itemCount ?: 0

    private fun markOf(name: String) =
        (Device.viewWithText(name)!!.parent as View).findViewById<ImageView>(R.id.iv_connect_vpn).alpha

    @Test
    fun importConnectAndDisconnect() {
        val dashboard = Screens.startAndLogin()
        dashboard.findViewById<View>(R.id.cv_vpn).performClick()
        val profiles = Device.follow() as VPNProfileActivity
        assertTrue(Device.waitFor(10_000) { profiles.rows() == 2 && Device.viewWithText("local-a") != null })

        profiles.findViewById<View>(R.id.ll_add_profile).performClick()
        val import = Device.follow() as ImportVPNActivity
        import.findViewById<View>(R.id.btn_import).performClick()
        assertEquals(import.getString(R.string.provide_crt_url), ShadowToast.getTextOfLatestToast())
        import.findViewById<EditText>(R.id.et_certificate).setText(DataFlows.sbpUrl + "vpn/profiles.zip")
        import.findViewById<View>(R.id.btn_import).performClick()
        assertTrue(Device.waitFor(10_000) { import.isFinishing })
        Device.settle()
        assertTrue(Device.waitFor(10_000) { profiles.rows() == 4 })

        // connect: the system asks for the VPN permission once, the user accepts
        Device.click(Device.viewWithText("local-a")!!)
        val launch = Device.follow() as LaunchVPN
        val consent = Device.nextStarted(5_000)!!
        shadowOf(launch).receiveResult(consent, Activity.RESULT_OK, null)
        assertTrue(launch.isFinishing)
        Device.settle()
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("local-a") != null && markOf("local-a") == 1f })
        assertEquals(0.4f, markOf("local-b"))

        // disconnect
        Device.click(Device.viewWithText("local-a")!!)
        DataFlows.runStartedServices()
        Device.back()
        dashboard.findViewById<View>(R.id.cv_vpn).performClick()
        Device.follow()
        assertTrue(Device.waitFor(10_000) { Device.viewWithText("local-a") != null })
        assertEquals(0.4f, markOf("local-a"))
    }
}
