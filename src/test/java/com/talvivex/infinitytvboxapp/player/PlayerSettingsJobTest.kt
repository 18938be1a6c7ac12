package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.fragment.LiveFragment
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.settings.SettingsPath
import com.talvivex.infinitytvboxapp.settings.SettingsPath.focusRow
import com.talvivex.infinitytvboxapp.settings.SettingsPath.left
import com.talvivex.infinitytvboxapp.settings.SettingsPath.right
import com.talvivex.infinitytvboxapp.utils.AppConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

// Job 24: in Settings -> Player settings -> Common settings the user turns the network speed on and styles the
// subtitles (size 14 picked by mistake, then 24; colour Pink; font Pacifico); the Live tab's player draws its
// subtitle view so. A new Settings screen reads the values back; Player selection -> Live -> VLC is then shown by
// its name on a new Settings screen and makes the Live tab play in VLC.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class PlayerSettingsJobTest {

    @Test
    fun playerSettingsSubtitleStyleAndLivePlayerAreSavedAndUsed() {
        val dash = PlayerHost.dashboard() as DashboardTVActivity
        var settings = SettingsPath.openSettings(dash)
        focusRow(settings.getString(R.string.player_settings)); right()
        // Buffer size: the current size (5), with the focus moved on to 10, reads on the page and shows its tick.
        focusRow(settings.getString(R.string.built_in_player_hardware_software_decoder)); right()
        focusRow(settings.getString(R.string.buffer_size_limit)); right()
        val sizes = settings.findViewById<View>(R.id.rv_buffer_size)
        Device.focus(Device.viewWithText("10", sizes)!!)
        val current = Device.viewWithText("5", sizes)!!.parent as View
        val page = TypedValue().also { settings.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }.data
        assertTrue(ColorUtils.calculateContrast(current.findViewById<TextView>(R.id.tv_title).currentTextColor, page) >= 3)
        assertTrue(current.findViewById<ImageView>(R.id.iv_tick).let { Device.seen(it) && it.drawable != null })
        Device.savePng(File("target/screens/buffer_size.png")); left(); left()
        focusRow(settings.getString(R.string.common_settings)); right()
        focusRow(settings.getString(R.string.show_network_speed)); right()
        Device.click(settings.findViewById(R.id.container_enabled)) // a choice takes the remote back to the list
        focusRow(settings.getString(R.string.customize_subtitle)); right()
        focusRow(settings.getString(R.string.font_size)); right()
        Device.click(focusRow("14"))
        Device.click(focusRow("24")); left()
        focusRow(settings.getString(R.string.font_color)); right()
        Device.click(viewDescribed("Pink")!!); left()
        focusRow(settings.getString(R.string.font_style)); right()
        Device.click(focusRow("Pacifico"))
        // Back steps back one panel from a fourth page as from the others: to Customize subtitle's rows, then one a press.
        Device.back(); Device.idle(300)
        assertEquals(3, settings.screenNumber)
        assertTrue(generateSequence(Device.front().findFocus()) { it.parent as? View }.any { it.id == R.id.rv_subtitle_settings })
        for (screen in 2 downTo 0) {
            Device.back(); Device.idle(300)
            assertEquals(screen, settings.screenNumber)
        }

        // The Live tab's player (EXO) draws its subtitle view with the saved style.
        leaveSettings()
        Device.click(Device.viewWithText(dash.getString(R.string.live))!!)
        assertTrue(Device.waitFor(5000) { Device.viewWithText("City News 24") != null })
        Device.click(Device.viewWithText("City News 24")!!)
        val subtitle = liveFragment(dash).requireView().findViewById<TextView>(R.id.custom_subtitle_text_view)
        val px24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, dash.resources.displayMetrics)
        assertTrue("${subtitle.textSize}", PlayerHost.waitFor(5000) { subtitle.textSize == px24 })
        assertEquals(Color.parseColor("#E80074"), subtitle.currentTextColor)
        val pacifico = Paint().apply { typeface = Typeface.createFromAsset(dash.assets, "fonts/Pacifico.ttf"); textSize = px24 }
        assertEquals(pacifico.measureText("Subtitles"), subtitle.paint.measureText("Subtitles"))
        assertNotEquals(Paint().apply { textSize = px24 }.measureText("Subtitles"), subtitle.paint.measureText("Subtitles"))

        // A new Settings screen reads the values back.
        settings = SettingsPath.openSettings(dash)
        focusRow(settings.getString(R.string.player_settings)); right()
        focusRow(settings.getString(R.string.common_settings)); right()
        focusRow(settings.getString(R.string.show_network_speed))
        assertTrue(Device.texts().toString(), settings.getString(R.string.enabled) in Device.texts())
        focusRow(settings.getString(R.string.customize_subtitle)); right()
        focusRow(settings.getString(R.string.font_size)); right()
        assertTrue(focusRow("24").findViewById<RadioButton>(R.id.iv_checkbox).isChecked); left()
        focusRow(settings.getString(R.string.font_style)); right()
        assertEquals(View.VISIBLE, focusRow("Pacifico").findViewById<ImageView>(R.id.iv_tick).visibility); left()

        // Player selection -> Live -> VLC: shown by its name on a new Settings screen; the Live tab then plays in VLC.
        leaveSettings()
        settings = SettingsPath.openSettings(dash)
        focusRow(settings.getString(R.string.player_selection)); right()
        focusRow(settings.getString(R.string.live)); right()
        Device.click(settings.findViewById(R.id.container_built_in_player_vlc))
        leaveSettings()
        settings = SettingsPath.openSettings(dash)
        focusRow(settings.getString(R.string.player_selection))
        assertTrue(Device.texts().toString(), settings.getString(R.string.built_in_player_vlc) in Device.texts())
        leaveSettings()
        Device.click(dash.findViewById(R.id.tab_home))
        Device.click(Device.viewWithText(dash.getString(R.string.live))!!)
        assertTrue(Device.waitFor(5000) { Device.viewWithText("City News 24") != null })
        val live = liveFragment(dash)
        Device.click(Device.viewWithText("City News 24")!!)
        assertEquals(AppConst.PLAYER_VLC, live.playerHelper!!.getCurrentlySelectedPlayerInHelper())
        val vlc = live.requireView().findViewById<SmartersPlayerVLCLive>(R.id.video_view_vlc_player)
        assertTrue(PlayerHost.waitFor(8000) { vlc.isPlaying() && vlc.visibility == View.VISIBLE })
    }

    @Test
    fun theTrackDialogOffersTheSubtitleFontSize() {
        with(VodPlayerJobTest()) {
            val player = openMovie(movieDetails())
            assertTrue(player.playsOn(AppConst.PLAYER_NATIVE))
            player.press(R.id.ll_audio_subtitle_settings_click)
        }
        // the remote: Close, then left to Font size, OK: the font sizes show
        val tracks = Device.dialog()!!
        Device.focus(tracks.findViewById(R.id.btn_exit))
        Device.key(KeyEvent.KEYCODE_DPAD_LEFT)
        Device.savePng(File("target/screens/track_selection.png"))
        assertEquals(R.id.btn_font_size, tracks.currentFocus?.id)
        Device.key(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(Device.waitFor(3000) { Device.dialog()?.findViewById<View>(R.id.rv_font_size)?.isShown == true })
    }

    private fun leaveSettings() {
        while (Device.current !is DashboardTVActivity) Device.back()
    }

    private fun liveFragment(dash: Activity) =
        (dash as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()

    /** The shown view the user picks by its description (the palette's colour swatches). */
    private fun viewDescribed(description: String, root: View = Device.current.window.decorView): View? {
        if (!root.isShown) return null
        if (root.contentDescription?.toString() == description) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewDescribed(description, root.getChildAt(i))?.let { return it }
        return null
    }
}
