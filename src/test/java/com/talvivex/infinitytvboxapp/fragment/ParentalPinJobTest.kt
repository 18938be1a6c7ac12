package com.talvivex.infinitytvboxapp.fragment

import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.ImportDataActivity
import com.talvivex.infinitytvboxapp.activity.LoginActivity
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.host.LocalServers
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import com.talvivex.infinitytvboxapp.start.Screens.fill
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import java.io.File

// Job 22: parental control in Settings: a new user sets a PIN, changes it (a wrong old PIN refused); with adult
// content locked, the live tab's adult category asks for the PIN (a wrong one refused) before it opens; once the
// lock is off it opens without one.
@RunWith(AppRunner::class)
class ParentalPinJobTest {

    private val digits = listOf(R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
        R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9)

    /** Types [keys] on the dialog's own keyboard, then presses [button]. */
    private fun Dialog.enter(keys: String, button: Int) {
        keys.forEach { Device.click(findViewById(digits[it - '0'])) }
        Device.click(findViewById(button))
    }

    private fun toastIs(text: String) = Device.waitFor(5_000) { ShadowToast.getTextOfLatestToast() == text }

    /** A panel whose live TV has an adult category ("Adults", one channel), and a login to it. */
    private fun loginToPanelWithAdultCategory(): DashboardTVActivity {
        val data = JSONObject(File(LocalServers.root, "stubs/servers/data.json").readText())
        data.getJSONArray("live_categories").put(JSONObject().put("id", "4").put("name", "Adults"))
        val channels = data.getJSONArray("channels")
        channels.put(JSONObject(channels.getJSONObject(0).toString()).put("id", 199).put("name", "Night Owl")
            .put("category_id", "4").put("epg_id", "nightowl.local"))
        val file = File.createTempFile("panel", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        val panel = "http://127.0.0.1:" + LocalServers.launch(file).getValue("panel")
        Device.launch()
        (Device.follow() as LoginActivity).fill("Home", "demo", "demo123", panel)
        assertEquals(ImportDataActivity::class.java, Device.follow().javaClass)
        return Device.follow(90_000) as DashboardTVActivity
    }

    /** The app started again from the TV's home screen: the playlist list, the playlist, its live tab's adult category. */
    private fun openAdultCategoryAfterRestart(): DashboardTVActivity {
        Screens.relaunch()
        val list = Device.follow() as MultiUserActivity
        Device.click(Device.viewWithText("Home")!!)
        val dashboard = Device.follow() as DashboardTVActivity
        SettingsPath.loaded(dashboard)
        Device.click(Device.viewWithText(list.getString(R.string.live))!!)
        assertTrue(Device.texts().toString(), Device.waitFor(10_000) { Device.viewWithText("Adults") != null })
        Device.click(Device.viewWithText("Adults")!!)
        return dashboard
    }

    @Test
    fun setChangeAndAskForThePin() {
        var settings = SettingsPath.openSettings(loginToPanelWithAdultCategory())
        SettingsPath.focusRow(settings.getString(R.string.parental_control))
        SettingsPath.right()
        // a new user: the page, once it has read the stored PINs, offers to set one up
        Device.idle(1_000)
        Device.click(settings.findViewById(R.id.btn_set_up_pin_code))
        val setUp = Device.dialog()!!
        setUp.enter("", R.id.btn_save)
        assertEquals(settings.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast())
        setUp.enter("1234" + "1234", R.id.btn_save)
        assertFalse(setUp.isShowing)
        assertTrue(Device.waitFor(2_000) { settings.findViewById<SwitchCompat>(R.id.switch_adult_content).isChecked })

        Device.click(settings.findViewById(R.id.btn_update_pin_code))
        val wrongOld = Device.dialog()!!
        wrongOld.enter("9999" + "5678" + "5678", R.id.btn_save)
        assertTrue(toastIs(settings.getString(R.string.old_pin_is_incorrect)))
        Device.click(wrongOld.findViewById(R.id.btn_cancel))
        Device.click(settings.findViewById(R.id.btn_update_pin_code))
        val update = Device.dialog()!!
        update.enter("1234" + "5678" + "5678", R.id.btn_save)
        assertTrue(toastIs(settings.getString(R.string.pin_code_updated_successfully)))
        assertFalse(update.isShowing)

        // locked: the adult category asks for the PIN; a wrong one is refused, the right one opens it
        var dashboard = openAdultCategoryAfterRestart()
        val ask = Device.dialog()!!
        ask.enter("1234", R.id.btn_ok)
        assertTrue(toastIs(settings.getString(R.string.incorrect_pin)))
        assertTrue(ask.isShowing && Device.viewWithText("Night Owl", dashboard.window.decorView) == null)
        repeat(4) { Device.click(ask.findViewById(R.id.backspace)) }
        ask.enter("5678", R.id.btn_ok)
        assertTrue(Device.waitFor(5_000) { !ask.isShowing })
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { "Night Owl" in Device.texts() })

        // the lock off (the PIN asked first): the category opens without a PIN
        settings = SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.parental_control))
        SettingsPath.right()
        Device.click(settings.findViewById(R.id.btn_enable_disable_adult_content))
        Device.dialog()!!.enter("5678", R.id.btn_ok)
        assertTrue(Device.waitFor(5_000) { !settings.findViewById<SwitchCompat>(R.id.switch_adult_content).isChecked })
        dashboard = openAdultCategoryAfterRestart()
        assertTrue(Device.texts().toString(), Device.waitFor(5_000) { "Night Owl" in Device.texts() })
        assertNull(Device.dialog())
    }

    @Test
    fun theEyeShowsThePinsBeingChanged() {
        val settings = SettingsPath.openSettings(Screens.startAndLogin())
        SettingsPath.focusRow(settings.getString(R.string.parental_control))
        SettingsPath.right()
        Device.idle(1_000)
        Device.click(settings.findViewById(R.id.btn_set_up_pin_code))
        Device.savePng(File("target/screens/setup_parental_pin.png"))
        Device.dialog()!!.enter("1234" + "1234", R.id.btn_save)
        Device.click(settings.findViewById(R.id.btn_update_pin_code))
        val update = Device.dialog()!!
        update.enter("12", R.id.toggle_password)
        Device.savePng(File("target/screens/update_parental_pin.png"))
        val first = update.findViewById<TextView>(R.id.et1)
        assertEquals("1", first.transformationMethod.getTransformation(first.text, first).toString())
    }
}
