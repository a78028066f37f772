/*
 * Scans the network interfaces for the device's IPv4 address.
 */
package com.telmero.libutils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** The phone's own address, as sent with logins and menu clicks. */
public class IpUtils {

    /** The first IPv4 address of an interface that is up and not loopback, or null. */
    public static String getPhoneIPAddress() {
        try {
            // getNetworkInterfaces may return null, which Collections.list turns into the
            // NullPointerException caught below.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                // Only IPv4 counts, so a network offering just IPv6 yields null; with several
                // interfaces up, the first in the system's order wins.
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return null;
        }
        return null;
    }
}
