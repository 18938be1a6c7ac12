// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The packages allowed to drive the VPN from outside, kept in the app's preferences. */
public class ExternalAppDatabase {
    private static final String PREFERENCES = "openvpn_external_apps";
    private static final String KEY = "allowed_apps";

    private final SharedPreferences preferences;

    public ExternalAppDatabase(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void clearAllApiApps() {
        preferences.edit().remove(KEY).apply();
    }

    public void addApp(String packageName) {
        Set<String> apps = new HashSet<>(preferences.getStringSet(KEY, new HashSet<>()));
        apps.add(packageName);
        preferences.edit().putStringSet(KEY, apps).apply();
    }
}
