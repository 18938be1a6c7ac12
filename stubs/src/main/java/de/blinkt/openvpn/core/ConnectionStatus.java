// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

/** How far a connection has come. */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN_LEVEL
}
