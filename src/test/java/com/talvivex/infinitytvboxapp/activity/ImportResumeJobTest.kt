package com.talvivex.infinitytvboxapp.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.start.Screens.fill
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

// Job 8: a killed import resumes on the next start; refresh all content re-imports and keeps the playlist;
// "switch playlist" (the profile menu's logout row in multi-user mode, as shipped) returns to the list.
@RunWith(AppRunner::class)
class ImportResumeJobTest {

    private fun playlists() = Common.getRepo()!!.getAllUsers().map { it.name }

    private fun answerRefresh(which: Int) {
        Device.click(Device.current.findViewById(R.id.cv_profile))
        Device.click(Device.current.findViewById(R.id.cl_refresh_content))
        Device.click((Device.dialog() as AlertDialog).getButton(which))
        Device.idle(200)
    }

    @Test
    fun killedImportResumesAndRefreshKeepsThePlaylist() {
        Device.launch()
        (Device.follow() as LoginActivity).fill("Home", "demo", "demo123")
        val import = Device.follow()
        assertEquals(ImportDataActivity::class.java, import.javaClass)
        Device.idle(3_000)
        // the system kills the app while it imports
        import.finish()
        Device.settle()
        assertEquals(listOf("Home"), playlists())

        Screens.relaunch()
        assertEquals(MultiUserActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("Home") != null })
        Device.click(Device.viewWithText("Home")!!)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        assertEquals(DashboardTVActivity::class.java, Device.follow(90_000).javaClass)

        answerRefresh(DialogInterface.BUTTON_NEGATIVE)
        assertNull(Device.nextStarted(500))
        answerRefresh(DialogInterface.BUTTON_POSITIVE)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        assertEquals(DashboardTVActivity::class.java, Device.follow(90_000).javaClass)
        assertEquals(listOf("Home"), playlists())

        // the fresh dashboard settles (its start drops the remote's focus once) before the viewer presses
        Device.idle(1_000)
        Device.click(Device.current.findViewById(R.id.cv_profile))
        Device.click(Device.current.findViewById<View>(R.id.cl_switch_playlist))
        assertEquals(MultiUserActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("Home") != null })
    }
}
