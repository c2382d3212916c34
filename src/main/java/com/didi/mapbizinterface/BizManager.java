/*
 * Lazily created singleton: the holder's static field is built on the first getInstance call. init
 * passes the context to BizInitializer inside a Runnable given to ThreadUtils.execute, so
 * initialization may finish after init returns.
 */
package com.didi.mapbizinterface;

import android.content.Context;

import com.didi.mapbizinterface.core.BizInitializer;
import com.didi.mapbizinterface.util.ThreadUtils;

public class BizManager {

    private BizManager() {

    }

    private static class InstanceHolder {

        static BizManager INSTANCE = new BizManager();
    }

    public static BizManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(final Context context) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                BizInitializer.getInstance().init(context);
            }
        });
    }
}
