package com.peltelin.driver.util;

import java.net.InetAddress;

/**
 * Network address helpers.
 */
public class NetUtil {

    /** The raw address: 4 bytes for IPv4, 16 for IPv6. */
    public static byte[] getAddressBytes(InetAddress address) {
        // A null address throws a NullPointerException here; there is no null check.
        return address.getAddress();
    }
}
