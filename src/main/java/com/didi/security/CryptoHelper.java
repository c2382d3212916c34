/*
 * Static helpers that cast Object arguments and forward them to Cipher, Base64, String and Object
 * calls, with the secret key supplied by KeyExecutor; the XOR decoder works the same way as the
 * one in AppSecurityHelper.
 */
package com.didi.security;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoHelper {

    /**
     * No method in this class reads or assigns it.
     */
    public static int cipherMode;

    public static String asString(Object value) {
        return value.toString();
    }

    public static byte[] getBytes(Object text) {
        return ((String) text).getBytes();
    }

    public static Class classOf(Object value) {
        return value.getClass();
    }

    public static String encodeBase64(Object data, int flags) {
        return Base64.encodeToString((byte[]) data, flags);
    }

    /** Decodes a string by XOR-ing each element of the slice with the key. */
    public static String xor(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The char cast keeps the low 16 bits of each XOR result, for example 0x0061 ^ 0x0001
            // = 0x0060.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Unlike the AppSecurityHelper wrappers, the checked exceptions are declared rather than
     * rethrown silently.
     */
    public static Cipher getCipher(Object transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance((String) transformation);
    }

    public static SecretKeySpec getSecretKey() throws Exception {
        return KeyExecutor.getSecretKey();
    }

    public static void init(Object cipher, int mode, Object key, Object params)
            throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((Cipher) cipher).init(mode, (Key) key, (AlgorithmParameterSpec) params);
    }

    public static boolean isEqual(Object first, Object second) {
        return first.equals(second);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    /**
     * Always returns false, whatever state the class is in.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static byte[] doFinal(Object cipher, Object input) throws BadPaddingException,
            IllegalBlockSizeException {
        // Processes the whole input in one call; a wrong key or corrupt data surfaces as
        // BadPaddingException.
        return ((Cipher) cipher).doFinal((byte[]) input);
    }
}
