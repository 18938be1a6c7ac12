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
     * Records the profile as the one connected and reports the start, then the connection as up: a tunnel
     * belongs to the device, so none is made here. A disconnect (OpenVPNService's DISCONNECT_VPN) reports it
     * as not connected again.
     */
    public static void startOpenVpn(VpnProfile startprofile, Context context, String startReason,
                                     boolean replaceConnection) {
        if (startprofile == null) {
            return;
        }
        ProfileManager.setConnectedVpnProfile(startprofile);
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "", 0, ConnectionStatus.LEVEL_START);
        VpnStatus.updateStateString("CONNECTED", startprofile.mServerName + ":" + startprofile.mServerPort, 0,
                ConnectionStatus.LEVEL_CONNECTED);
    }
}
