package com.talvivex.infinitytvboxapp.activity

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

// Job 20: Settings from the dashboard's profile menu; two general settings (stream format, user agent) are saved
// and read back in a new Settings screen; an empty user agent is refused.
@RunWith(AppRunner::class)
class SettingsJobTest {

    @Test
    fun generalSettingsAreSavedAndReadBack() {
        val dashboard = Screens.startAndLogin()
        val settings = SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        SettingsPath.press(KeyEvent.KEYCODE_DPAD_RIGHT)

        SettingsPath.focusRow(settings.getString(R.string.stream_format))
        SettingsPath.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        Device.click(settings.findViewById(R.id.container_m3u8))
        assertTrue(Device.texts().toString(), Device.waitFor(2_000) { "HLS (.m3u8)" in Device.texts() })

        SettingsPath.focusRow(settings.getString(R.string.user_agent))
        SettingsPath.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val userAgent = settings.findViewById<EditText>(R.id.et_user_agent)
        val save = settings.findViewById<View>(R.id.btn_save)
        userAgent.setText("")
        Device.click(save)
        assertEquals(settings.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast())
        userAgent.setText("LivingRoomTV/2.0")
        Device.click(save)
        assertEquals(settings.getString(R.string.saved), ShadowToast.getTextOfLatestToast())

        repeat(3) { if (Device.current !== dashboard) Device.back() }
        assertTrue(Device.current === dashboard)
        SettingsPath.openSettings(dashboard)
        SettingsPath.focusRow(settings.getString(R.string.general_settings))
        assertTrue(Device.texts().toString(), "HLS (.m3u8)" in Device.texts())
        SettingsPath.focusRow(settings.getString(R.string.user_agent))
        assertTrue(Device.texts().toString(), "LivingRoomTV/2.0" in Device.texts())
    }
}
