// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

/** The imported profiles of this process, by UUID, and the one last connected. */
public class ProfileManager {
    /** A profile being connected that is not among the saved ones. */
    public static VpnProfile tmpprofile;

    private static ProfileManager instance;
    private static VpnProfile lastConnectedProfile;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager() {
    }

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized Collection<VpnProfile> getProfiles() {
        return new ArrayList<>(profiles.values());
    }

    /** The saved profile with this UUID, else the one being connected if it has it, else null. */
    public static VpnProfile get(Context context, String profileUUID) {
        VpnProfile profile = profileUUID == null ? null : getInstance(context).profiles.get(profileUUID);
        if (profile == null && tmpprofile != null && tmpprofile.getUUIDString().equals(profileUUID)) {
            return tmpprofile;
        }
        return profile;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public synchronized void removeProfile(String uuid) {
        profiles.remove(uuid);
    }

    /** Remembers the profile as the one last used. */
    public static synchronized void updateLRU(Context context, VpnProfile profile) {
        lastConnectedProfile = profile;
    }

    static synchronized void setConnectedVpnProfile(VpnProfile profile) {
        lastConnectedProfile = profile;
        VpnStatus.setConnectedVPNProfile(profile == null ? null : profile.getUUIDString());
    }

    public static synchronized VpnProfile getLastConnectedVpn() {
        return lastConnectedProfile;
    }

    /** Marks that no profile is connected any more. */
    public static synchronized void setConntectedVpnProfileDisconnected(Context context) {
        VpnStatus.setConnectedVPNProfile(null);
    }
}
