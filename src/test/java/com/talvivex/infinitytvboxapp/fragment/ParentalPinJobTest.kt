package com.talvivex.infinitytvboxapp.fragment

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.start.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Job 22: parental control in Settings: set a PIN, change it (a wrong old PIN refused), and with adult content
// locked be asked for the PIN (a wrong PIN refused) before it is unlocked.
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

    @Test
    fun setChangeAndAskForThePin() {
        val settings = SettingsPath.openSettings(Screens.startAndLogin())
        // The set-up button shows until the screen has read the stored PINs (then it hides it whatever was
        // read, as the first commit does), so it is pressed as the screen comes up.
        SettingsPath.focusRow(settings.getString(R.string.parental_control), settle = false)
        var setUpButton: View? = null
        repeat(200) {
            if (setUpButton == null) {
                shadowOf(Looper.getMainLooper()).runOneTask()
                setUpButton = settings.findViewById<View>(R.id.btn_set_up_pin_code)?.takeIf { it.isShown }
            }
        }
        Device.click(setUpButton!!)
        val setUp = Device.dialog()!!
        setUp.enter("", R.id.btn_save)
        assertEquals(settings.getString(R.string.please_fill_all_fields), ShadowToast.getTextOfLatestToast())
        setUp.enter("1234" + "1234", R.id.btn_save)
        assertFalse(setUp.isShowing)
        val adultContentLocked = settings.findViewById<SwitchCompat>(R.id.switch_adult_content)
        assertTrue(Device.waitFor(2_000) { adultContentLocked.isChecked })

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

        Device.click(settings.findViewById(R.id.btn_enable_disable_adult_content))
        val askOld = Device.dialog()!!
        askOld.enter("1234", R.id.btn_ok)
        assertTrue(toastIs(settings.getString(R.string.incorrect_pin)))
        assertTrue(askOld.isShowing && adultContentLocked.isChecked)
        Device.click(askOld.findViewById(R.id.btn_cancel))
        Device.click(settings.findViewById(R.id.btn_enable_disable_adult_content))
        val ask = Device.dialog()!!
        ask.enter("5678", R.id.btn_ok)
        assertTrue(Device.waitFor(5_000) { !ask.isShowing })
        assertFalse(adultContentLocked.isChecked)
    }
}
