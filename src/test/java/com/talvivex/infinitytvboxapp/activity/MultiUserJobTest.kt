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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job 7: the playlist list: add a second playlist, long-press menu, delete one, pick one.
@RunWith(AppRunner::class)
class MultiUserJobTest {

    @Test
    fun addDeleteAndPickPlaylists() {
        Device.launch()
        (Device.follow() as LoginActivity).loginToDashboard("Home", "demo", "demo123")

        Screens.relaunch()
        val list = Device.follow() as MultiUserActivity
        assertTrue(Device.waitFor(15_000) { names(list) == listOf("Home") })
        Device.click(Device.viewWithText(list.getString(R.string.add_playlist))!!)
        val routing = Device.follow() as RoutingActivity
        routing.findViewById<View>(R.id.cl_xc_api).performClick()
        val login = Device.follow() as LoginActivity
        login.fill("", "trial", "trial123")
        Device.idle(300)
        assertEquals(login.getString(R.string.please_provide_playlist_name), ShadowToast.getTextOfLatestToast())
        login.loginToDashboard("Trial", "trial", "trial123")

        Screens.relaunch()
        val list2 = Device.follow() as MultiUserActivity
        assertTrue(Device.waitFor(15_000) { names(list2).sorted() == listOf("Home", "Trial") })
        val repo = Common.getRepo()!!
        val trialID = repo.getLoggedInUserAutoID(repo.getAllUsers().first { it.name == "Trial" })
        assertTrue(repo.getImportTableCount(AppConst.TYPE_API, "user", trialID)!! > 0)
        Device.viewWithText("Trial")!!.let { var v = it; while (!v.isLongClickable) v = v.parent as View; v.performLongClick() }
        assertTrue(Device.waitFor(3_000) { shadowOf(Device.app).latestPopupWindow?.isShowing == true })
        val menu = shadowOf(Device.app).latestPopupWindow!!.contentView
        menu.findViewById<View>(R.id.delete_user).performClick()
        Device.idle(300)
        Device.click(Device.dialog()!!.findViewById(R.id.btn_exit))
        assertTrue(Device.waitFor(15_000) { names(list2) == listOf("Home") })
        assertFalse(repo.getAllUsers().any { it.name == "Trial" })
        assertEquals(0, repo.getImportTableCount(AppConst.TYPE_API, "user", trialID))

        Device.click(Device.viewWithText("Home")!!)
        assertEquals(DashboardTVActivity::class.java, Device.follow().javaClass)
    }

    /** The playlist names the list shows, without the "add playlist" tile. */
    private fun names(list: MultiUserActivity): List<String> {
        val rv = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_multiuser)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_playlist_name).text.toString() }
            .filter { it != list.getString(R.string.add_playlist) }
    }
}
