package com.didi.hawiinav.http;

import java.security.MessageDigest;

/** Stand-in for the navigation engine's request signer: a SHA-256 digest of the payload. */
public class lsleskeiskm {
    public static byte[] zcmsdlfljwpkssd(byte[] payload) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(payload);
        } catch (Exception e) {
            return null;
        }
    }
}
