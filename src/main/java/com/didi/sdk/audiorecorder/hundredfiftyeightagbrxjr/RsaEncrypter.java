/*
 * Encrypts byte arrays with an RSA public key supplied as X.509-encoded text that Base64Utils
 * decodes, using the embedded publicKey field by default.
 */
package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public abstract class RsaEncrypter {

    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA9Xqxi4PDzt2ocKdCry9nPNDtcTzWUzx5M+lIY7iIdkm0qPg8XSdI4T5O77xEzz3iI0flbmjRLTFFGvcRtQYnR5O9vyjR9s1JBmYwQt1Ccrg+YhrOFJ5GLVxPOBjIJzEs/IR1CLdKQ/cqrEVJbZTN9W7mTJKEdNuqkzhJzVAgGAJshjOcZUD78b1qxejRofceaO4TftuxYT6LnIrirgc3m4hDUbdkXr6GlnbJWgNqFl5RbzA/yxerq6jd/WUjibiJi8PuSWZepXZMwPbw7fC2wT6bWXsfROrQXg7Mf9Iw+/2x8xHXZgviAQTI8T4v0zdseT8/O1dSMGfUUsR1Wb4OpwIDAQAB";

    private static final String ALGORITHM = "RSA";

    /**
     * Rebuilds the key and cipher on every call. With PKCS#1 v1.5 padding, data may be at most the
     * key size in bytes minus 11, or doFinal throws; the output is one block the size of the key.
     */
    public static byte[] encrypt(byte[] data, String key) throws Exception {
        byte[] decoded = Base64Utils.decode(key);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(decoded);
        PublicKey pubKey = KeyFactory.getInstance(ALGORITHM).generatePublic(encodedKeySpec);
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte[] bytes = cipher.doFinal(data);
        return bytes;
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        return encrypt(data, publicKey);
    }
}
