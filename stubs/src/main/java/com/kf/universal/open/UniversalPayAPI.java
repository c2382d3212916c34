/*
 * Stand-in for the payment SDK's entry (com.kf.universal.open.UniversalPayAPI). Payment is a
 * server and a cashier page, so nothing is paid here: each request is kept (REQUESTS) and answered
 * as not paid; only a test's own call to setPaidForTest makes the next answers paid.
 */
package com.kf.universal.open;

import android.app.Activity;

import com.kf.universal.open.callback.UniversalPayCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UniversalPayAPI {

    public static final List<UniversalPayParams> REQUESTS = new CopyOnWriteArrayList<>();
    private static volatile boolean paid;

    private UniversalPayAPI() {
    }

    public static void startPayActivity(Activity activity, UniversalPayParams params, UniversalPayCallback callback) {
        REQUESTS.add(params);
        if (callback == null) {
            return;
        }
        if (paid) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public static void setPaidForTest(boolean paid) {
        UniversalPayAPI.paid = paid;
    }
}
