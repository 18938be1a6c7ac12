// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that apps bind to for the VPN's status. */
public class OpenVPNStatusService extends Service {
    private final IBinder binder = new IOpenVPNServiceInternal.Stub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
