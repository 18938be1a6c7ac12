package com.talvivex.infinitytvboxapp.vpn.activities

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus

/**
 * The VPN launcher screen: it asks for the VPN permission, hands the profile named by [EXTRA_KEY] to the
 * engine and finishes. When the app is sent away with the home button, the application class
 * asks it to drop the running connection before it is finished.
 */
class LaunchVPN : AppCompatActivity() {

    private var mSelectedProfile: VpnProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelectedProfile = ProfileManager.get(this, intent.getStringExtra(EXTRA_KEY))
        if (mSelectedProfile == null) {
            finish()
            return
        }
        val prepare: Intent? = VpnService.prepare(this)
        if (prepare != null) {
            startActivityForResult(prepare, START_VPN_PROFILE)
        } else {
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != START_VPN_PROFILE) return
        if (resultCode == RESULT_OK) {
            ProfileManager.updateLRU(this, mSelectedProfile)
            VPNLaunchHelper.startOpenVpn(mSelectedProfile, baseContext, "", true)
        } else {
            VpnStatus.updateStateString(
                "USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled,
                ConnectionStatus.LEVEL_NOTCONNECTED
            )
        }
        finish()
    }

    fun disconnectVPNServiceOnHomeButtonPress() {
        Common.disconnectVPNIfRunning(this)
    }

    companion object {
        const val EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID"
        private const val START_VPN_PROFILE = 70
    }
}
