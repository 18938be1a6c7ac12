package com.talvivex.infinitytvboxapp.vpn.activities

import androidx.appcompat.app.AppCompatActivity
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * The VPN launcher screen. When the app is sent away with the home button, the application class
 * asks it to drop the running connection before it is finished.
 */
class LaunchVPN : AppCompatActivity() {

    fun disconnectVPNServiceOnHomeButtonPress() {
        Common.disconnectVPNIfRunning(this)
    }
}
