/*
 * Stand-in for the month-pay (finance) SDK. There is no finance service here: opening password-free
 * pay answers cancel, unless a test sets the user's answer.
 */
package com.xiaojukeji.finance.hebe;

import android.app.Activity;

public class HebeManager {
    public static final int CANCEL = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    /** The user's answer, as a test sets it. */
    public static int answer = CANCEL;

    private static final HebeManager INSTANCE = new HebeManager();

    public static HebeManager getInstance() {
        return INSTANCE;
    }

    public void openFreePwd(Activity activity, IHebeCallBack.FreePwdCallBack callBack) {
        if (answer == SUCCESS) {
            callBack.onSuccess();
        } else if (answer == FAILURE) {
            callBack.onFailure();
        } else {
            callBack.onCancel();
        }
    }
}
