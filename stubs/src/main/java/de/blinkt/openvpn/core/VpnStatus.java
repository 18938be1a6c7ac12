// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The current connection state, and who is told when it changes. */
public final class VpnStatus {

    /** Told each new state: its name, a message, a string resource describing it, and its level. */
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);
    }

    private static final List<StateListener> stateListeners = new ArrayList<>();
    private static String lastState = "NOPROCESS";
    private static String lastStateMessage = "";
    private static int lastStateResId;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String connectedProfileUuid;

    private VpnStatus() {
    }

    /** Whether a connection is up or on its way (anything but not connected, auth failed or no network). */
    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED && lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED
                && lastLevel != ConnectionStatus.LEVEL_NONETWORK && lastLevel != ConnectionStatus.UNKNOWN_LEVEL;
    }

    public static synchronized void setConnectedVPNProfile(String uuid) {
        connectedProfileUuid = uuid;
    }

    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        List<StateListener> listeners;
        synchronized (VpnStatus.class) {
            lastState = state;
            lastStateMessage = msg;
            lastStateResId = resid;
            lastLevel = level;
            listeners = new ArrayList<>(stateListeners);
        }
        for (StateListener listener : listeners) {
            listener.updateState(state, msg, resid, level);
        }
    }

    /** Adds a listener and tells it the current state at once. */
    public static void addStateListener(StateListener listener) {
        synchronized (VpnStatus.class) {
            if (stateListeners.contains(listener)) {
                return;
            }
            stateListeners.add(listener);
        }
        listener.updateState(lastState, lastStateMessage, lastStateResId, lastLevel);
    }

    public static void logError(int resourceId) {
        Log.e("VpnStatus", "error (string resource " + resourceId + ")");
    }
}
