package com.talvivex.infinitytvboxapp.player

import android.view.View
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
import org.robolectric.annotation.Config

// Job 24: Settings -> Player selection -> Live -> VLC is saved; the Live tab's live player then plays in VLC.
@RunWith(AppRunner::class)
@Config(shadows = [DeviceAudioTrack::class])
class PlayerSettingsJobTest {

    @Test
    fun livePlayerSetToVlcOpensInVlc() {
        val dash = PlayerHost.dashboard()
        Device.click(dash.findViewById(R.id.cv_profile))
        Device.click(dash.findViewById(R.id.cl_settings))
        val settings = Device.follow() as SettingsActivity
        PlayerHost.focusRow(settings.getString(R.string.player_selection))
        PlayerHost.focusRow(settings.getString(R.string.live))
        Device.click(settings.findViewById(R.id.container_built_in_player_vlc))
        assertEquals(AppConst.PLAYER_VLC, Common.getDefaultPlayerForLive(settings))

        while (Device.current !is DashboardTVActivity) Device.back()
        Device.click(Device.viewWithText(dash.getString(R.string.live))!!)
        assertTrue(Device.waitFor(5000) { Device.viewWithText("City News 24") != null })
        val live = (dash as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LiveFragment>().single()
        Device.click(Device.viewWithText("City News 24")!!)
        assertEquals(AppConst.PLAYER_VLC, live.playerHelper!!.getCurrentlySelectedPlayerInHelper())
        val vlc = live.requireView().findViewById<SmartersPlayerVLCLive>(R.id.video_view_vlc_player)
        assertTrue(PlayerHost.waitFor(8000) { vlc.isPlaying() && vlc.visibility == View.VISIBLE })
    }
}
