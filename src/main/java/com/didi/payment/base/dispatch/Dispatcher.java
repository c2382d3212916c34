/*
 * Backend contract that DispatchManager forwards named requests and subscriptions to.
 */
package com.didi.payment.base.dispatch;

import android.content.Context;

public interface Dispatcher {
    void request(Context context, String name, ResponseCallback callback);

    void subscribe(ResponseCallback callback);
}
