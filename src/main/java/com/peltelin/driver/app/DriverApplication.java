package com.peltelin.driver.app;

import android.app.Application;

import com.didi.drn.DRNApplicationHolder;
import com.didi.drn.core.DRNOptions;

import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.HostConfigApi;
import com.didi.sdk.business.api.KVStorageConfig;
import com.didi.sdk.business.api.LauncherPageProvider;
import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportService;
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig;
import com.didi.sdk.foundation.push.PushManager;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;
import com.didi.security.AppSecurityHelper;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.third.config.ConfigInitHelper;
import com.peltelin.driver.app.third.hundredfiftyeightporyunzge.TrackInitHelper;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;

/**
 * The app's Application: it sets the program going. Its callers reach it as
 * {@code DriverApplication.getInstance()}.
 */
public class DriverApplication extends Application {

    /** KVStorageFactory's SharedPreferences store (MMKV, type 2, is native). */
    private static final int STORAGE_TYPE_SHARED_PREFERENCES = 1;

    private static DriverApplication instance;

    public static DriverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.didi.sdk.tools.utils.ktx.AppContextHolderKt.setupAppContext(this);

        // The API hub first: the app's identity and its server hosts, then the context the
        // business modules reach the app through.
        ApiConfig.getInstance().init(this, new ApiConfig.Builder());
        BusinessEnv.getInstance().init(ServiceLoader.load(HostConfigApi.class).get(), BusinessEnv.ENV_RELEASE);
        AppContextProvider.getInstance().init(this);
        LauncherPageProvider.getInstance().init(MainActivity.class, MainActivity.class);
        KVStorageFactory.init(new KVStorageConfig(this, ApiConfig.getInstance().isDebug(),
                STORAGE_TYPE_SHARED_PREFERENCES, true));

        TrackInitHelper.init(this);

        SecurityReportService security = ServiceLoader.load(SecurityReportService.class).get();
        if (security != null) {
            security.init(new SecurityInitParams(this, !ApiConfig.getInstance().isDebug()));
        }
        // The app-security native library (its load failure is logged, the app goes on).
        AppSecurityHelper.initialize();

        ConfigInitHelper.init(this);
        UpgradeInitHelper.init(this);

        PushManager.init(new PushConfig.Builder().app(this)
                .pushHost(ServiceLoader.load(HostConfigApi.class).get().getDpushHost())
                .needHandleKickOffError(true).build());

        // DRN last: the bundle manager unpacks the asset bundles and starts polling for updates.
        DRNApplicationHolder.init(this, DRNOptions.builder()
                .setLogger(msg -> ApiLogger.getInstance().info("DRN", msg))
                .setDebugMode(ApiConfig.getInstance().isDebug()).build());
    }
}
