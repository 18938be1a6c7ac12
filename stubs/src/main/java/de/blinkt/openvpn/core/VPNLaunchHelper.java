// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

/** Starts a connection with a profile. */
public final class VPNLaunchHelper {
    private VPNLaunchHelper() {
    }

    /**
     * Records the profile as the one connected and reports the start; with no VPN engine in this build the
     * connection then ends at once, reported as not connected.
     */
    public static void startOpenVpn(VpnProfile startprofile, Context context, String startReason,
                                     boolean replaceConnection) {
        if (startprofile == null) {
            return;
        }
        ProfileManager.setConnectedVpnProfile(startprofile);
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "", 0, ConnectionStatus.LEVEL_START);
        VpnStatus.updateStateString("NOPROCESS", "no VPN engine in this build", 0,
                ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
