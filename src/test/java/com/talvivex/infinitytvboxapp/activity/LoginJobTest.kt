/*
 * Drives the login form through the Device helpers, with every account checked against the panel
 * at LocalServers.panelUrl. loginScreen launches the app and casts the first started activity to
 * LoginActivity. The first test checks that an empty password only raises a toast, then that a
 * full login passes through ImportDataActivity to DashboardTVActivity, which must show the four
 * tabs and a movie title read from the panel's data file. The second test tries three failing
 * accounts in turn and expects a distinct toast for each and no new activity.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.start.Screens.fill
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.io.File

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
        // Everything filled but the password, so the only expected outcome is the toast, read
        // after a 300 ms idle.
        login.fill("Home", "demo", "", LocalServers.panelUrl)
        Device.idle(300)
        assertEquals(login.getString(R.string.enter_password_error), ShadowToast.getTextOfLatestToast())

        login.fill("Home", "demo", "demo123", LocalServers.panelUrl)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        // The import gets up to 90 s, far more than the default wait used for the step before it.
        val dashboard = Device.follow(90_000)
        assertEquals(DashboardTVActivity::class.java, dashboard.javaClass)
        val texts = Device.texts()
        for (tab in listOf(R.string.home, R.string.live, R.string.movies, R.string.series)) {
            assertTrue(texts.toString(), dashboard.getString(tab) in texts)
        }
        // a title of the panel's data, imported: its first movie among the home tab's picks
        val movie = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText())
            .getJSONArray("movies").getJSONObject(0).getString("name")
        assertTrue(Device.texts().toString(), Device.waitFor(20_000) { movie in Device.texts() })
    }

    @Test
    fun wrongPasswordAndExpiredUserStayOnLogin() {
        val login = loginScreen()
        // a wrong password, an expired account, a banned one: each toast tells which, the account's status worded
        val status = { s: String -> login.getString(R.string.you_account_status_is, s) }
        // Each pair is an account and the toast it must produce; demo gets the password "wrong",
        // the others their own name plus "123", for example "lapsed123".
        for ((user, said) in listOf("demo" to login.getString(R.string.invalid_details), "lapsed" to status("Expired"), "blocked" to status("Banned"))) {
            login.fill("Old", user, if (user == "demo") "wrong" else user + "123", LocalServers.panelUrl)
            // The wait's result is ignored on purpose; the assertion below reports a mismatch with
            // the account name as its message.
            Device.waitFor { ShadowToast.getTextOfLatestToast() == said }
            assertEquals(user, said, ShadowToast.getTextOfLatestToast())
        }
        // Two quiet seconds with no activity started show that none of the three attempts left the
        // login screen.
        assertEquals(null, Device.nextStarted(2_000))
    }
}
