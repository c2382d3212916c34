/*
 * Formats each MD5 digest byte as two lowercase hex digits, giving 32 characters; a negative byte
 * prints unsigned, e.g. -1 as ff. A missing MD5 provider becomes IllegalStateException.
 */
package com.didichuxing.tracklib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，小写十六进制
 */
public final class Md5Util {

    private Md5Util() {
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
