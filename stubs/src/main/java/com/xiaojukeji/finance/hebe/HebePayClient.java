/*
 * Stand-in for the month-pay (finance) SDK's cashier. There is no finance service here: each pay
 * request is kept (REQUESTS) and answered as the user's answer in HebeManager, cancel unless a
 * test sets it.
 */
package com.xiaojukeji.finance.hebe;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HebePayClient {
    public static final List<HebePayKfParams> REQUESTS = new CopyOnWriteArrayList<>();
    private static final HebePayClient INSTANCE = new HebePayClient();

    public static HebePayClient getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        REQUESTS.add(params);
        if (HebeManager.answer == HebeManager.SUCCESS) {
            callBack.onSuccess();
        } else if (HebeManager.answer == HebeManager.FAILURE) {
            callBack.onFail();
        } else {
            callBack.onCancel();
        }
    }
}
