/* Stand-in for the payment SDK's result callback (com.kf.universal.open.callback). */
package com.kf.universal.open.callback;

public interface UniversalPayCallback {
    void onSuccess();

    void onFail();
}
