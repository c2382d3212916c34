package com.veltefen.idocr.core;

import java.security.MessageDigest;

public class Md5Util {
    /** Lower-case hex MD5 of the UTF-8 text; null when the text is null or MD5 is missing. */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns each byte into 0..255, so byte -1 prints as ff. Every byte gives
                // two digits, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
