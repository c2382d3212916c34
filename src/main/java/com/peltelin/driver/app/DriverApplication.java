package com.peltelin.driver.app;

import android.app.Application;

import com.didi.sdk.business.api.HostConfigApi;
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig;
import com.didi.sdk.foundation.push.PushManager;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's Application: it sets the program going. Its callers reach it as
 * {@code DriverApplication.getInstance()}.
 */
public class DriverApplication extends Application {

    private static DriverApplication instance;

    public static DriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HostConfigApi hosts = ServiceLoader.load(HostConfigApi.class).get();
        PushManager.init(new PushConfig.Builder().app(this).pushHost(hosts.getDpushHost())
                .needHandleKickOffError(true).build());
    }
}
