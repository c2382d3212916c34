package com.didi.security;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/** Holds the AES key of this process's crypto helper, made on first use. */
final class KeyExecutor {
    private static SecretKeySpec key;

    /**
     * Synchronized so concurrent first calls share one 128-bit key. It is held only in memory, so
     * each process makes a new one.
     */
    static synchronized SecretKeySpec getSecretKey() throws NoSuchAlgorithmException {
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            key = new SecretKeySpec(generator.generateKey().getEncoded(), "AES");
        }
        return key;
    }
}
