// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** What a bound VPN service offers (nothing is called on it here). */
public interface IOpenVPNServiceInternal extends IInterface {

    /** The service side, and the way from a binder back to the interface. */
    abstract class Stub extends Binder implements IOpenVPNServiceInternal {

        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            return binder instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
