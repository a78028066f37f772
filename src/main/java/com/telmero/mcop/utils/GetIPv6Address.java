/*
 * Walks every network interface and collects the addresses that are IPv6, not loopback and not
 * link-local. Each address loses its scope suffix, and the results are joined with "&".
 */
package com.telmero.mcop.utils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** The phone's global IPv6 addresses. */
public class GetIPv6Address {
    /** The addresses joined by "&", each without its "%interface" part; "" when there is none. */
    public String getIpv6AddrString() {
        StringBuilder out = new StringBuilder();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (a instanceof Inet6Address && !a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                        // The split keeps only the text before '%', which drops the scope suffix.
                        out.append(out.length() == 0 ? "" : "&").append(a.getHostAddress().split("%")[0]);
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return out.toString();
    }
}
