/*
 * Stand-in for the security risk SDK (com.didi.security.wireless.adapter): it keeps the reported
 * events, users and touches in memory until flush() hands them on (here: drops them), and secures
 * a value as its SHA-256 hex digest.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SecurityWrapper {

    public enum uMode { COM, UNCOM }

    private static uMode mode;
    private static UserInfoCallback userInfoCallback;
    private static final List<String> pending = new ArrayList<>();

    private SecurityWrapper() {
    }

    public static synchronized void init(Context context, uMode m) {
        mode = m;
    }

    public static synchronized void setUserInfoCallback(Context context, UserInfoCallback callback) {
        userInfoCallback = callback;
        if (callback != null) {
            callback.onInit(mode == null ? -1 : 0);
        }
    }

    public static synchronized void reportEvent(String event, String data) {
        pending.add(event + ":" + data);
    }

    public static synchronized void reportUser(String userId) {
        pending.add("user:" + userId);
    }

    public static synchronized void reportTouch(MotionEvent event) {
        if (event != null) {
            pending.add("touch:" + event.getActionMasked() + "," + event.getX() + "," + event.getY());
        }
    }

    /** The records not flushed yet. */
    public static synchronized List<String> getPending() {
        return new ArrayList<>(pending);
    }

    public static synchronized void flush() {
        pending.clear();
    }

    public static String getSecuredValue(String data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
