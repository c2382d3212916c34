/* Stand-in for the month-pay (finance) SDK's callbacks. */
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {
    interface FreePwdCallBack {
        void onCancel();

        void onSuccess();

        void onFailure();
    }

    interface PayCallBack {
        void onSuccess();

        void onFail(String... result);

        void onCancel();
    }
}
