/*
 * Builds a 32-character lowercase hex ID from 16 bytes: address bytes, then seconds since the
 * epoch, the process id and a shared counter, each int written big-endian. generate fills the
 * array in that order and toHex renders it; the static counter is the only state kept between
 * calls.
 */
package com.sdk.poibase;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 唯一ID生成器
 */
public class IdGenerator {

    /**
     * Random start, atomic increment per ID, so concurrent calls in one process get distinct
     * values; it wraps on overflow.
     */
    private static final AtomicInteger counter = new AtomicInteger(new java.security.SecureRandom().nextInt());


    private IdGenerator() {
    }

    public static String generate(InetAddress address) {
        byte[] byteArrayID = new byte[16];
        byte[] addressBytes = null;
        if (address != null) {
            addressBytes = com.peltelin.driver.util.NetUtil.getAddressBytes(address);
        } else {
            addressBytes = new byte[4];
            new SecureRandom().nextBytes(addressBytes);
        }
        // Only bytes 0 to 3 of the address survive, as 4 to 15 are overwritten below; more than 16
        // bytes would make arraycopy throw.
        System.arraycopy(addressBytes, 0, byteArrayID, 0, addressBytes.length);

        int curTime = (int) ((System.currentTimeMillis() / 1000L) & 0xffffffff);
        byteArrayID[4] = (byte) ((curTime >> 24) & 0xff);
        byteArrayID[5] = (byte) ((curTime >> 16) & 0xff);
        byteArrayID[6] = (byte) ((curTime >> 8) & 0xff);
        byteArrayID[7] = (byte) (curTime & 0xff);

        int curPid = android.os.Process.myPid();
        byteArrayID[8] = (byte) ((curPid >> 24) & 0xff);
        byteArrayID[9] = (byte) ((curPid >> 16) & 0xff);
        byteArrayID[10] = (byte) ((curPid >> 8) & 0xff);
        byteArrayID[11] = (byte) (curPid & 0xff);

        int counterPid = counter.getAndIncrement();
        byteArrayID[12] = (byte) ((counterPid >> 24) & 0xff);
        byteArrayID[13] = (byte) ((counterPid >> 16) & 0xff);
        byteArrayID[14] = (byte) ((counterPid >> 8) & 0xff);
        byteArrayID[15] = (byte) (counterPid & 0xff);

        return toHex(byteArrayID);
    }

    private static String toHex(byte[] buffer) {
        int length = buffer.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02x", buffer[i] & 0xff));
        }
        return sb.toString();
    }
}
