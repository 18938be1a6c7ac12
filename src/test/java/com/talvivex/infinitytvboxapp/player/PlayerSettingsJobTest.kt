package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.LiveFragment
import com.talvivex.infinitytvboxapp.host.AppRunner
import com.talvivex.infinitytvboxapp.host.Device
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Job 24: in Settings -> Player settings -> Common settings the user turns the network speed on and styles the
// subtitles (size 14 picked by mistake, then 24; colour Pink; font Pacifico); the Live tab's player draws its
// subtitle view so. A new Settings screen reads the values back; Player selection -> Live -> VLC then makes the
// Live tab play in VLC.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class PlayerSettingsJobTest {

    @Test
    fun playerSettingsSubtitleStyleAndLivePlayerAreSavedAndUsed() {
        val dash = PlayerHost.dashboard()
        var settings = openSettings(dash)
        PlayerHost.focusRow(settings.getString(R.string.player_settings))
        PlayerHost.focusRow(settings.getString(R.string.common_settings))
        PlayerHost.focusRow(settings.getString(R.string.show_network_speed))
        Device.click(Device.viewWithText(settings.getString(R.string.enabled))!!)
        PlayerHost.focusRow(settings.getString(R.string.customize_subtitle))
        PlayerHost.focusRow(settings.getString(R.string.font_size))
        Device.click(Device.viewWithText("14")!!)
        Device.click(Device.viewWithText("24")!!)
        PlayerHost.focusRow(settings.getString(R.string.font_color))
        Device.click(viewDescribed("Pink")!!)
        PlayerHost.focusRow(settings.getString(R.string.font_style))
        Device.click(Device.viewWithText("Pacifico")!!)

        // The Live tab's player (EXO) draws its subtitle view with the saved style.
        leaveSettings()
        Device.click(Device.viewWithText(dash.getString(R.string.live))!!)
        assertTrue(Device.waitFor(5000) { Device.viewWithText("City News 24") != null })
        Device.click(Device.viewWithText("City News 24")!!)
        val subtitle = liveFragment(dash).requireView().findViewById<TextView>(R.id.custom_subtitle_text_view)
        val px24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, dash.resources.displayMetrics)
        assertTrue("${subtitle.textSize}", PlayerHost.waitFor(5000) { subtitle.textSize == px24 })
        assertEquals(Color.parseColor("#E80074"), subtitle.currentTextColor)
        assertEquals("fonts/Pacifico.ttf", shadowOf(subtitle.typeface).fontDescription.familyName)

        // A new Settings screen reads the values back.
        settings = openSettings(dash)
        PlayerHost.focusRow(settings.getString(R.string.player_settings))
        PlayerHost.focusRow(settings.getString(R.string.common_settings))
        assertTrue(Device.texts().toString(), settings.getString(R.string.enabled) in Device.texts())
        PlayerHost.focusRow(settings.getString(R.string.customize_subtitle))
        PlayerHost.focusRow(settings.getString(R.string.font_size))
        assertTrue((Device.viewWithText("24")!!.parent as View).findViewById<RadioButton>(R.id.iv_checkbox).isChecked)
        PlayerHost.focusRow(settings.getString(R.string.font_style))
        assertEquals(View.VISIBLE, (Device.viewWithText("Pacifico")!!.parent as View).findViewById<ImageView>(R.id.iv_tick).visibility)

        // Player selection -> Live -> VLC: the Live tab's player then plays in VLC.
        PlayerHost.focusRow(settings.getString(R.string.player_selection))
        PlayerHost.focusRow(settings.getString(R.string.live))
        Device.click(settings.findViewById(R.id.container_built_in_player_vlc))
        assertEquals(AppConst.PLAYER_VLC, Common.getDefaultPlayerForLive(settings))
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

    private fun openSettings(dash: Activity): SettingsActivity {
        Device.click(dash.findViewById(R.id.cv_profile))
        Device.click(dash.findViewById(R.id.cl_settings))
        return Device.follow() as SettingsActivity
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
