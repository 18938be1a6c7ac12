package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.start.Screens.fill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 2: the Xtream-style login from the app's start, through the import to the dashboard.
@RunWith(AppRunner::class)
class LoginJobTest {

    private fun loginScreen(): LoginActivity {
        Device.launch()
        return Device.follow() as LoginActivity
    }

    @Test
    fun loginImportsAndOpensTheDashboard() {
        val login = loginScreen()
        login.fill("Home", "demo", "", LocalServers.panelUrl)
        Device.idle(300)
        assertEquals(login.getString(R.string.enter_password_error), ShadowToast.getTextOfLatestToast())

        login.fill("Home", "demo", "demo123", LocalServers.panelUrl)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        val dashboard = Device.follow(90_000)
        assertEquals(DashboardTVActivity::class.java, dashboard.javaClass)
        val texts = Device.texts()
        for (tab in listOf(R.string.home, R.string.live, R.string.movies, R.string.series)) {
            assertTrue(texts.toString(), dashboard.getString(tab) in texts)
        }
    }

    @Test
    fun wrongPasswordAndExpiredUserStayOnLogin() {
        val login = loginScreen()
        val shown = ShadowToast.shownToastCount()
        login.fill("Home", "demo", "wrong", LocalServers.panelUrl)
        assertTrue(Device.waitFor { ShadowToast.shownToastCount() == shown + 1 })
        // the form's server list is tried as multi-DNS: an expired account is refused like a wrong password
        login.fill("Old", "lapsed", "lapsed123", LocalServers.panelUrl)
        assertTrue(Device.waitFor { ShadowToast.shownToastCount() == shown + 2 })
        assertEquals(login.getString(R.string.could_not_connect), ShadowToast.getTextOfLatestToast())
        assertEquals(null, Device.nextStarted(2_000))
    }
}
