// Stand-in for the OpenVPN engine library (ics-openvpn), which no registry here serves: only the members this app
// calls. Plain: it keeps imported profiles and reports connection states; it makes no tunnel.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import de.blinkt.openvpn.VpnProfile;

/**
 * Reads an .ovpn file far enough to make a profile: the first "remote host [port] [proto]" line, a "proto" line,
 * and whether "auth-user-pass" asks for credentials. Every other directive is left out, as there is no engine.
 */
public class ConfigParser {

    /** The file is not a usable configuration. */
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private String host;
    private String port = "1194";
    private String proto = "udp";
    private boolean userPassAuth;

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) {
                continue;
            }
            String[] words = trimmed.split("\\s+");
            switch (words[0]) {
                case "remote":
                    if (host == null && words.length >= 2) {
                        host = words[1];
                        if (words.length >= 3) {
                            port = words[2];
                        }
                        if (words.length >= 4) {
                            proto = words[3];
                        }
                    }
                    break;
                case "proto":
                    if (words.length >= 2) {
                        proto = words[1];
                    }
                    break;
                case "port":
                    if (words.length >= 2) {
                        port = words[1];
                    }
                    break;
                case "auth-user-pass":
                    userPassAuth = true;
                    break;
                default:
                    break;
            }
        }
        if (host == null) {
            throw new ConfigParseError("No remote server in the configuration");
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (host == null) {
            throw new ConfigParseError("No remote server in the configuration");
        }
        VpnProfile profile = new VpnProfile(host);
        profile.mServerName = host;
        profile.mServerPort = port;
        profile.mUseUdp = !proto.startsWith("tcp");
        profile.mUserPassAuth = userPassAuth;
        return profile;
    }
}
