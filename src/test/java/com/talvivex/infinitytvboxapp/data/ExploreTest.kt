package com.talvivex.infinitytvboxapp.data

import android.view.View
import android.widget.ImageView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class ExploreTest {
    private fun step(name: String, f: () -> Unit) {
        try { f() } catch (t: Throwable) { println("STEP $name FAILED: $t"); t.printStackTrace(System.out) }
    }

    @Test
    fun explore() {
        println("TIME app=" + System.currentTimeMillis() + " nano=" + System.nanoTime())
        val d = DataFlows.loginToDashboard()
        Device.idle(2000)
        step("work") {
            val wm = androidx.work.WorkManager.getInstance(d)
            println("WORK periodic: " + wm.getWorkInfosForUniqueWork(AppConst.PERIODIC_WORK_MANAGER_TAG).get())
            println("WORK status=" + Common.getPlaylistAutoUpdateInBackgroundStatus(d))
        }
        step("fcm") {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().token.addOnCompleteListener {
                println("FCM ok=" + it.isSuccessful + " " + (if (it.isSuccessful) it.result else it.exception))
            }
            Device.idle(3000)
            println("FCM stored=" + Common.getFirebaseToken(d))
        }
        step("ann") {
            d.findViewById<View>(R.id.cv_announcement).performClick()
            val a = Device.follow()
            Device.idle(1000)
            Device.click(Device.viewWithText("Welcome")!!)
            val det = Device.follow()
            Device.idle(2000)
            println("ANNDET: " + det.javaClass.simpleName + " " + Device.texts())
            println("ANNSEEN: " + Common.getAnnouncementsList(d).map { it?.id + "=" + it?.seen })
            Device.back(); Device.back()
            println("BACKTO: " + Device.current.javaClass.simpleName)
        }
        step("vpn") {
            d.findViewById<View>(R.id.cv_vpn).performClick()
            val v = Device.follow()
            Device.idle(3000)
            println("VPN: " + Device.texts())
            Device.click(Device.viewWithText("local-a")!!)
            val l = Device.follow()
            println("LAUNCHED: " + l.javaClass.simpleName + " finishing=" + l.isFinishing)
            Device.settle(); Device.idle(3000)
            println("VPNAFTER: " + Device.current.javaClass.simpleName + " active=" + de.blinkt.openvpn.core.VpnStatus.isVPNActive())
            val row = Device.viewWithText("local-a")!!.parent as View
            println("ALPHA: " + row.findViewById<ImageView>(R.id.iv_connect_vpn).alpha)
            Device.click(Device.viewWithText("local-a")!!)
            DataFlows.runStartedServices()
            Device.idle(500)
            println("VPNDISC active=" + de.blinkt.openvpn.core.VpnStatus.isVPNActive())
            v.findViewById<View>(R.id.ll_add_profile)?.let { Device.click(it) }
            val imp = Device.follow()
            println("IMPORT: " + imp.javaClass.simpleName + " " + Device.texts())
            Device.back(); Device.back()
            println("BACKTO: " + Device.current.javaClass.simpleName)
        }
        step("settings") {
            d.findViewById<View>(R.id.cv_profile).performClick()
            Device.idle(1000)
            println("PROFILE: " + Device.texts())
            d.findViewById<View>(R.id.cl_settings).performClick()
            val s = Device.follow()
            Device.idle(1000)
            println("SETTINGS: " + Device.texts())
            Device.viewWithText(s.getString(R.string.customize_categories))?.let {
                var p: View? = it; while (p != null && !p.isFocusable) p = p.parent as? View
                p?.requestFocus()
            }
            Device.idle(1000)
            println("CUSTOMIZE: " + Device.texts())
            Device.back(); Device.back()
            println("BACKTO: " + Device.current.javaClass.simpleName)
        }
        step("movies") {
            d.findViewById<View>(R.id.tab_movies).performClick()
            Device.idle(2000)
            println("MOVIES: " + Device.texts())
        }
        println("TOAST: " + ShadowToast.getTextOfLatestToast())
    }
}
