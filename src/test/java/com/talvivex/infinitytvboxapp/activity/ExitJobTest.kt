package com.talvivex.infinitytvboxapp.activity

import android.content.ComponentCallbacks2
import android.os.Looper
import android.os.Process
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.security.Permission
import java.time.Duration

// Job 30: back on the dashboard's Home tab asks whether to exit (title, message, two labelled buttons); cancel
// closes the dialog and the dashboard stays; left in the background, the app ends itself after the set time; started
// again, back on the playlist list asks too, and Exit on Home's dialog ends the app.
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExitJobTest {

    @Test
    @Suppress("DEPRECATION") // the SecurityManager that refuses the app's exit
    fun backOnTheDashboardAsksToExitAndCancelCloses() {
        val dashboard = Screens.startAndLogin()
        assertTrue(Device.waitFor(20_000) { dashboard.findViewById<View>(R.id.progress_loader)?.isShown != true })

        // Back from another tab goes to Home first, without a dialog.
        Device.click(dashboard.findViewById(R.id.tab_movies))
        Device.back()
        assertEquals(null, Device.dialog())
        assertFalse(dashboard.isFinishing)

        Device.back()
        val dialog = Device.dialog()
        assertNotNull(dialog)
        Device.savePng(File("target/screens/exit_dialog.png"))
        val texts = Device.texts()
        for (label in listOf(R.string.exit_app, R.string.are_you_sure_you_want_to_exit_the_app, R.string.exit, R.string.cancel)) {
            assertTrue(texts.toString(), dashboard.getString(label) in texts)
        }
        Device.click(Device.viewWithText(dashboard.getString(R.string.cancel))!!)
        assertFalse(dialog!!.isShowing)
        assertFalse(dashboard.isFinishing)
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.viewDialogShadow).visibility)

        // Hidden (the system trims the app's memory with UI_HIDDEN) for the configured time, the app finishes its
        // activities and ends its process.
        dashboard.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConst.KILL_APP_IN_BACKGROUND_AFTER_MILLISECONDS - 1000))
        assertFalse(dashboard.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dashboard.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        Screens.relaunch()
        val list = Device.follow() as MultiUserActivity
        assertTrue(Device.waitFor(15_000) { Device.viewWithText("Home") != null })
        Device.back()
        assertTrue(Device.texts().toString(), list.getString(R.string.are_you_sure_you_want_to_exit_the_app) in Device.texts())
        Device.click(Device.viewWithText(list.getString(R.string.cancel))!!)
        Device.click(Device.viewWithText("Home")!!)
        val home = Device.follow() as DashboardTVActivity
        assertTrue(Device.waitFor(20_000) { home.findViewById<View>(R.id.progress_loader)?.isShown != true })
        Device.back()
        // Exit finishes the app's screens, then ends its process: this JVM refuses that exit
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            Device.click(Device.viewWithText(home.getString(R.string.exit))!!)
            assertEquals("exit 0", assertThrows(SecurityException::class.java) { Device.idle(1_000) }.message)
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(home.isFinishing)
    }
}
