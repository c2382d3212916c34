/*
 * Lazily builds one process-wide TelephonyService proxy, which hands every call to a
 * CachingInvocationHandler wrapped around a wrapper holding the system TelephonyManager.
 * TelephonyService declares no methods, and this wrapper adds none apart from getInstance.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.didichuxing.bigdata.dp.locsdk.SystemUtils;

import java.lang.reflect.Proxy;

public class TelephonyManagerWrapper implements TelephonyService {

    private static final String TAG = "DIDITelephonyManager";

    private TelephonyManager telephonyManager;

    private static TelephonyService instance;

    private TelephonyManagerWrapper(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it and
     * return the same proxy.
     */
    public static TelephonyService getInstance(Context context) {
        if (null == instance) {
            synchronized (WifiManagerWrapper.class) {
                if (null == instance) {
                    TelephonyManagerWrapper telephonyManagerWrapper = new TelephonyManagerWrapper(
                            (TelephonyManager) SystemUtils.getSystemService(context, Context.TELEPHONY_SERVICE));
                    CachingInvocationHandler cachingInvocationHandler =
                            new CachingInvocationHandler(telephonyManagerWrapper);
                    ClassLoader loader = TelephonyService.class.getClassLoader();
                    Class<?>[] serviceClass = new Class<?>[]{TelephonyService.class};
                    // Callers get the proxy, not the wrapper, so every call passes through the
                    // cache first.
                    instance = (TelephonyService) Proxy.newProxyInstance(loader, serviceClass,
                            cachingInvocationHandler);
                }
            }
        }
        return instance;
    }
}
