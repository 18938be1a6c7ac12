package com.talvivex.infinitytvboxapp.activity

import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

// Job 4: the TV-code login: the TV shows a code, the user confirms it on the panel's page, the TV logs in and imports.
@RunWith(AppRunner::class)
class CodeLoginJobTest {

    /** What the panel's web page does when the user enters the TV's code with a playlist: its admin call. */
    private fun confirmOnPanel(vararg fields: Pair<String, String>): Int {
        val body = fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URL(System.getProperty("app.sbp_panel_base_url") + "admin/tvcode/confirm").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.responseCode.also { c.disconnect() }
    }

    @Test
    fun aConfirmedTvCodeLogsInAndImports() {
        Device.launch()
        val login = Device.follow() as LoginActivity
        Device.click(login.findViewById<View>(R.id.cl_login_with_mobile_button))
        assertEquals(LoginWithMobileActivity::class.java, Device.follow().javaClass)
        // the code the TV shows, next to its QR code
        assertTrue(Device.waitFor(15_000) { Device.texts().any { it.matches(Regex("\\d{6}")) } })
        val code = Device.texts().first { it.matches(Regex("\\d{6}")) }
        assertTrue(Device.seen(Device.current.findViewById(R.id.iv_qr_code)))

        // a code the TV never showed is refused; the TV keeps polling
        assertEquals(404, confirmOnPanel("code" to (if (code == "000000") "000001" else "000000"), "username" to "demo", "password" to "demo123"))
        assertNull(Device.nextStarted(6_000))

        assertEquals(200, confirmOnPanel("code" to code, "username" to "demo", "password" to "demo123",
            "dns" to LocalServers.panelUrl, "name" to "Phone"))
        assertEquals(ImportDataActivity::class.java, Device.follow(15_000).javaClass)
        assertEquals(DashboardTVActivity::class.java, Device.follow(90_000).javaClass)
    }

    @Test
    fun aPlaylistLinkConfirmationLeavesTheTvOfferingANewCode() {
        Device.launch()
        val login = Device.follow() as LoginActivity
        Device.click(login.findViewById<View>(R.id.cl_login_with_mobile_button))
        assertEquals(LoginWithMobileActivity::class.java, Device.follow().javaClass)
        assertTrue(Device.waitFor(15_000) { Device.texts().any { it.matches(Regex("\\d{6}")) } })
        val code = Device.texts().first { it.matches(Regex("\\d{6}")) }

        // the panel hands over a playlist link, a login type the TV does not take: it shows a new code and polls on
        assertEquals(200, confirmOnPanel("code" to code, "type" to "m3u",
            "m3ulink" to LocalServers.panelUrl + "/get.php?username=demo&password=demo123&type=m3u_plus", "name" to "Phone"))
        assertTrue(Device.waitFor(30_000) { Device.texts().any { it.matches(Regex("\\d{6}")) && it != code } })
        val next = Device.texts().first { it.matches(Regex("\\d{6}")) && it != code }
        assertEquals(200, confirmOnPanel("code" to next, "username" to "demo", "password" to "demo123",
            "dns" to LocalServers.panelUrl, "name" to "Phone"))
        assertEquals(ImportDataActivity::class.java, Device.follow(15_000).javaClass)
    }
}
