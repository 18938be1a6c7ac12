// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn;

import java.util.UUID;

/** One VPN profile: a name, where to connect, and the user's credentials. */
public class VpnProfile {
    /** Where the profile came from: "sbp" for one the billing panel supplied, "device" for one imported here. */
    public String profileTypeSBPOrDevice = "device";
    public String mName;
    public String mServerName = "";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    /** Whether the server asks for a user name and password ("auth-user-pass"). */
    public boolean mUserPassAuth;
    public String mUsername = "";
    public String mPassword = "";

    private final UUID uuid;

    public VpnProfile(String name) {
        mName = name;
        uuid = UUID.randomUUID();
    }

    public String getName() {
        return mName;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getUUIDString() {
        return uuid.toString();
    }

    /**
     * 0 when nothing more is needed to connect; otherwise not 0 (a user name or password is missing). The
     * transient passwords, when given, count as the stored ones.
     */
    public int needUserPWInput(String transientCertOrPkcs12Pw, String transientAuthPw) {
        if (!mUserPassAuth) {
            return 0;
        }
        String password = transientAuthPw != null ? transientAuthPw : mPassword;
        boolean missing = mUsername == null || mUsername.isEmpty() || password == null || password.isEmpty();
        return missing ? 1 : 0;
    }

    @Override
    public String toString() {
        return mName;
    }
}
