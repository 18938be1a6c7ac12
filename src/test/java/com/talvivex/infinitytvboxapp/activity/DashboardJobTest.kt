package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Job 9: after a login through the form, the dashboard's Home tab shows the panel's latest titles as top picks, the
// profile menu shows its labelled entries and My account shows the account's values with their captions.
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardJobTest {

    private fun LoginActivity.fill(name: String, user: String, pass: String, server: String) {
        findViewById<EditText>(R.id.et_playlist_name).setText(name)
        findViewById<EditText>(R.id.et_username).setText(user)
        findViewById<EditText>(R.id.et_password).setText(pass)
        findViewById<EditText>(R.id.et_server_url).setText(server)
        findViewById<View>(R.id.cl_login_button).performClick()
    }

    private fun png(name: String) = Device.savePng(File("target/screens/$name.png"))

    @Test
    fun homeProfileMenuAndMyAccount() {
        val data = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText())
        val titles = (0 until data.getJSONArray("movies").length()).map { data.getJSONArray("movies").getJSONObject(it).getString("name") } +
            (0 until data.getJSONArray("series").length()).map { data.getJSONArray("series").getJSONObject(it).getString("name") }

        Device.launch()
        val login = Device.follow() as LoginActivity
        login.fill("Living room", "", "demo123", LocalServers.panelUrl)
        Device.idle(300)
        assertEquals(login.getString(R.string.enter_username_error), ShadowToast.getTextOfLatestToast())
        login.fill("Living room", "demo", "demo123", LocalServers.panelUrl)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        val dashboard = Device.follow(90_000) as DashboardTVActivity

        // Home tab: the top picks row shows titles of the panel's movies and series.
        assertTrue(Device.waitFor(20_000) { Device.texts().count { it in titles } >= 2 })
        png("dashboard_home")

        // Profile menu: each entry carries its label, the profile row the playlist's name.
        Device.click(dashboard.findViewById(R.id.cv_profile))
        assertTrue(Device.waitFor(5_000) { dashboard.findViewById<View>(R.id.cl_profile_name)?.isShown == true })
        png("dashboard_profile")
        val menu = Device.texts()
        for (label in listOf(R.string.my_account, R.string.settings, R.string.refresh_content, R.string.multi_screen,
                R.string.catch_up, R.string.tv_guide, R.string.reminder, R.string.announcements)) {
            assertTrue(menu.toString(), dashboard.getString(label) in menu)
        }
        assertTrue(menu.toString(), "Living room" in menu)
        assertTrue(dashboard.findViewById<View>(R.id.cl_settings).isFocusable)

        // My account: captions beside the values the panel gave at login.
        Device.click(dashboard.findViewById(R.id.cl_profile_name))
        val account = Device.follow() as MyAccountActivity
        Device.waitFor(5_000) { "demo" in Device.texts() }
        png("my_account")
        val shown = Device.texts()
        for (caption in listOf(R.string.username, R.string.expiry_date, R.string.is_trial, R.string.active_connections,
                R.string.max_connections)) {
            assertTrue(shown.toString(), account.getString(caption) in shown)
        }
        val day = 24 * 3600 * 1000L
        val expiry = (29..31).map { SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(Date(System.currentTimeMillis() + it * day)) }
        assertTrue(shown.toString(), shown.any { it in expiry })
        assertTrue(shown.toString(), listOf("demo", account.getString(R.string.no), "0", "2").all { it in shown })
    }
}
