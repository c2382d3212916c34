/*
 * Implements PayApi as a service provider that opens the universal payment page and reports the
 * result through PayApi.PayCallback. performPay takes the current activity and builds
 * UniversalPayParams from the trade id, the source, the API access key, the driver token and, when
 * set, the PayConfig stored by setStatusCallback. Every failure path ends in callback.onFailure
 * when a callback is given: an unusable activity, a thrown exception, or the payment's own
 * failure.
 */
package com.didi.sdk.foundation.pay;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.DebugLogger;
import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.PayApi;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.tools.utils.ForegroundUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.UniversalPayCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(value = PayApi.class)
public class PayService implements PayApi {

    private static final String TAG = "PayService -> ";

    /**
     * This stays null until setStatusCallback is called, and while it is null wxAppId, tcTerminal,
     * host and theme are not set. It is read on each performPay, so a later setStatusCallback
     * affects only later payments.
     */
    private PayApi.PayConfig statusCallback;
    /**
     * Because the set is static, listeners added through any instance share it. The
     * ConcurrentHashMap-backed set allows concurrent add and remove, keeps one entry for a
     * duplicate, and throws NullPointerException for a null listener.
     */
    static final Set<PayApi.PayListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<PayApi.PayListener, Boolean>());

    @Override
    public void setStatusCallback(PayApi.PayConfig statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void performPay(final String outTradeId, final int sourceType, final String traceTag, final PayApi.PayCallback callback) {
        FragmentActivity activity = AppContextProvider.getInstance().getCurrentActivity();
        if (ForegroundUtils.isUnavailable(activity)) {
            // the payment page cannot be started from this activity
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        try {

            // buildPayParams runs inside the try, so a build failure is reported as onFailure
            // instead of escaping. One example is a non-numeric access key id, which makes
            // Integer.parseInt throw NumberFormatException.
            UniversalPayAPI.startPayActivity(activity, buildPayParams(outTradeId, sourceType), new UniversalPayCallback() {
                @Override
                public void onSuccess() {
                    // traceTag is traced only on success, and before the caller's callback runs.
                    DebugLogger.getInstance().trace(traceTag);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } catch (final Exception e) {
            ApiLogger.getInstance().error(TAG, "Failed to performPay. ", e);
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void addListener(PayApi.PayListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PayApi.PayListener listener) {
        listeners.remove(listener);
    }

    /**
     * Maps the configured theme: 1 stays 1, while 0 and any other value, such as 7, become 2.
     */
    private int convertSource(int source) {
        switch (source) {
            case 0:
                return 2;
            case 1:
                return 1;
            default:
                return 2;
        }
    }

    private UniversalPayParams buildPayParams(String outTradeId, int sourceType) {
        UniversalPayParams payParams = new UniversalPayParams();
        payParams.outTradeId = outTradeId;
        payParams.source = sourceType;

        payParams.accessKeyId = Integer.parseInt(ApiConfig.getInstance().getAccessKeyId());
        payParams.outToken = DriverInfoService.getInstance().getToken();

        if (statusCallback != null) {
            payParams.wxAppId = statusCallback.getWxAppId();
            payParams.tcTerminal = statusCallback.getTcTerminal();
            payParams.host = BusinessEnv.getInstance().getHost(statusCallback.getHostEnv());
            payParams.theme = convertSource(statusCallback.getTheme());
        }

        return payParams;
    }

}
