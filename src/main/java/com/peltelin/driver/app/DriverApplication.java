package com.peltelin.driver.app;

import android.app.Application;
import android.text.TextUtils;

import androidx.work.Configuration;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.BusinessEvents;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.HostConfigApi;
import com.didi.sdk.business.api.LauncherPageProvider;
import com.didi.sdk.business.api.LifecycleParams;
import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityReportService;
import com.didi.sdk.business.api.hundredfiftyeightagbrxjr.PushConfig;
import com.didi.sdk.foundation.passport.sdk.action.LoginEntry;
import com.didi.sdk.foundation.push.PushManager;
import com.didi.security.AppSecurityHelper;
import com.didi.tools.ultron.integration.UltronIntegration;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.compat.Android14ExitAppUtil;
import com.peltelin.driver.app.third.apollo.ApolloInitHelper;
import com.peltelin.driver.app.third.hundredfiftyeighteyorgv.LocationInitHelper;
import com.peltelin.driver.app.third.net.NetInitHelper;
import com.peltelin.driver.app.third.pay.PayInitHelper;
import com.peltelin.driver.app.third.common.InitHelper;
import com.peltelin.driver.app.third.hundredfiftyeightporyunzge.TrackInitHelper;
import com.peltelin.driver.app.third.hundredfiftyeightxpret.ToastInitHelper;
import com.peltelin.driver.app.third.prism.PrismInitHelper;
import com.peltelin.driver.util.MemoryDetectManager;

/**
 * The app's Application: it sets the program going. Its callers reach it as
 * {@code DriverApplication.getInstance()}.
 *
 * <p>The order is the one the data forces: the base (identity, hosts, context, storage), the
 * network's privacy rules, then analytics, toasts and page tracking, which the business steps
 * report through, the page bookkeeping, the push link, then the lifecycle listeners the registry
 * lists ({@code DriverApplicationDelegate} runs the business steps in its own order: config,
 * upgrade, ..., DRN last).
 */
public class DriverApplication extends Application implements Configuration.Provider {

    private static DriverApplication instance;

    /**
     * Holds no state of its own. Every answer is read from DriverInfoService, so one shared
     * instance is enough.
     */
    private static final UserSession USER_SESSION = new UserSession();

    private static AppStateServiceProvider appStateService;

    /** The app's state (session, logout, exit), set up at the start. */
    public static AppStateServiceProvider getAppStateService() {
        return appStateService;
    }

    public static DriverApplication getInstance() {
        return instance;
    }

    /** The driver's sign-in, as the app-state service asks about it. */
    public static UserSession getUserSession() {
        return USER_SESSION;
    }

    /** The payment host, resolved from HostConfig by the business environment. */
    public static String getPayHost() {
        return BusinessEnv.getInstance().getPayHost();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step, because getInstance and AppContextHolder.getContext serve the
        // steps below.
        instance = this;
        // Set right after instance, so utilities that read the shared app context work during
        // init.
        com.didi.sdk.tools.utils.ktx.AppContextHolderKt.setupAppContext(this);

        // The API hub first: the app's identity and its server hosts, the context the business
        // modules reach the app through, and the key-value store.
        InitHelper.init(this);
        // Launcher and home are both MainActivity, which chooses between home and sign-in itself.
        LauncherPageProvider.getInstance().init(MainActivity.class, MainActivity.class);
        NetInitHelper.init(this);
        // The remote toggles: the business steps read them from here on.
        ApolloInitHelper.init(this);
        // The native-library loader: its config asset, per-ABI installs (WorkManager) and the
        // remote loads that wait for it; set up off the main thread.
        UltronIntegration.init(this, null, true);

        // Tracking and toasts come before location and pay, which report through them.
        TrackInitHelper.init(this);
        ToastInitHelper.init(this);
        // The location module (the city id update) before the push start begins locating, then pay.
        LocationInitHelper.init(this);
        PayInitHelper.init(this);

        // When no SecurityReportService is listed, security reporting is skipped and start-up goes
        // on.
        SecurityReportService security = ServiceLoader.load(SecurityReportService.class).get();
        if (security != null) {
            // The second argument is true in every build except a debug one.
            security.init(new SecurityInitParams(this, !ApiConfig.getInstance().isDebug()));
        }
        // The app-security native library (its load failure is logged, the app goes on).
        AppSecurityHelper.initialize();

        PrismInitHelper.init(this);

        // Foreground/background tracking and the process exit after the last page closes.
        ActivityLifecycleManager.getInstance().init(this);
        Android14ExitAppUtil.install(this);
        // The app-state service: it hears foreground changes and sign-in changes from here on.
        appStateService = ServiceLoader.load(AppStateServiceProvider.class).get();
        // The sign-in SDK's sign-out signs the driver out of the app.
        LoginEntry.addLoginListener(() -> {
            // Only a signed-in driver is logged out, so a sign-out with nobody signed in changes
            // nothing.
            if (DriverInfoService.getInstance().isLoggedIn()) {
                DriverInfoService.getInstance().logout();
            }
        });

        // The push link: its messages reach the listeners registered in META-INF/services.
        PushManager.init(new PushConfig.Builder().app(this)
                .pushHost(ServiceLoader.load(HostConfigApi.class).get().getDpushHost())
                .needHandleKickOffError(true).build());
        // the push link started: the location loop and the audit listeners
        BusinessEvents.Lifecycle.startPush(CityLocationProvider.getInstance().getCityInfo());

        // The listed lifecycle listeners: DriverApplicationDelegate runs the business steps.
        for (AbstractApplicationLifecycleListener listener : ServiceLoader.load(AbstractApplicationLifecycleListener.class)) {
            // Each listener gets a fresh LifecycleParams with the same values.
            listener.onCreate(lifecycleParams());
        }

        // Last: the memory report, on its remote toggle's interval.
        MemoryDetectManager.startMemoryMonitor();
    }

    @Override
    public void onTerminate() {
        // Android never calls onTerminate on a real device, only in emulated processes. Cleanup
        // must not depend on it.
        for (AbstractApplicationLifecycleListener listener : ServiceLoader.load(AbstractApplicationLifecycleListener.class)) {
            listener.onTerminate(lifecycleParams());
        }
        super.onTerminate();
    }

    /** WorkManager starts on demand with the default set-up: no start-up provider runs here. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    private LifecycleParams lifecycleParams() {
        // true only in the main process, whose name equals the package name. Every other process
        // gets false.
        return new LifecycleParams(this, getPackageName().equals(Application.getProcessName()));
    }

    /** A session is valid while a driver is signed in with a token. */
    public static final class UserSession {

        public boolean isLoggedIn() {
            return DriverInfoService.getInstance().isLoggedIn();
        }

        public boolean isValid() {
            // A signed-in driver with an empty token is logged in but not valid.
            return isLoggedIn() && !TextUtils.isEmpty(DriverInfoService.getInstance().getToken());
        }
    }
}
