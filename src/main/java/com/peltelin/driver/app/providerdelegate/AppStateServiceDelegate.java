/*
 * Serves app-state queries: login and session checks read the application's user session. It
 * relays foreground changes from `ActivityLifecycleManager` to its own listeners and runs teardown
 * on logout or exit. The constructor subscribes to the lifecycle manager at once and registers
 * with `DriverInfoService` 150 ms later on the main thread. Exit runs `cleanupBeforeExit`, which
 * ends in `onLogout`, before the process is killed.
 */
package com.peltelin.driver.app.providerdelegate;

import com.didi.sdk.business.api.MessageCache;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.SessionApi;
import com.didi.sdk.business.api.client.ClientWrapper;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.business.core.smartcall.api.SmartCallManager;
import com.didi.sdk.foundation.msg_audio_player.AudioPlayer;
import com.didi.sdk.foundation.tools.AppUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;
import com.peltelin.driver.app.ActivityLifecycleManager;
import com.peltelin.driver.app.AppHolder;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.util.ExitHelper;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Delegate that provides application state services.
 */
@ServiceProvider(api = AppStateServiceProvider.class)
public class AppStateServiceDelegate implements SessionApi.SessionCallback,
        AppStateServiceProvider,
        ActivityLifecycleManager.ForegroundStateListener {

    /**
     * Listeners of this delegate, kept apart from the lifecycle manager's own set.
     */
    private CopyOnWriteArraySet<ForegroundStateChangeListener> listeners = new CopyOnWriteArraySet<>();

    public AppStateServiceDelegate() {
        AppStateServiceDelegate instance = this;
        ActivityLifecycleManager.getInstance().addListener(instance);
        // The registration runs once, 150 ms later on the main thread, not inside the constructor.
        Schedulers.executeOnceOnMainThreadDelay(instance::registerWithService, 150L);
    }

    private void registerWithService() {
        DriverInfoService.getInstance().registerStateProvider(this);
    }

    @Override
    public boolean isLoggedIn() {
        return DriverApplication.getUserSession().isLoggedIn();
    }

    @Override
    public boolean isSessionValid() {
        return DriverApplication.getUserSession().isValid();
    }

    @Override
    public void onSessionInvalid() {
        // Rechecks the session, and brings the app forward only if it is still invalid when the
        // callback runs.
        if (!isSessionValid()) {
            AppUtil.bringAppForegroundIfNot();
        }
    }

    @Override
    public void addStateListener(ForegroundStateChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeStateListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLogout() {
        // Outside the try, so an exception here is not caught and the rest of the teardown is
        // skipped.
        CityLocationProvider.getInstance().stop();
        // If `ClientWrapper.stop` throws, the exit-helper clear and the location reporter stop are
        // skipped; the error is printed and teardown goes on.
        try {
            ClientWrapper.getInstance().stop();
            ExitHelper.clear();
            // Stops the location report uploader as part of logout.
            LocationReporterProxy.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The floating view is torn down only in debuggable builds.
        if (AppHolder.isDebuggable()) {
            FloatingViewApi.uninit();
        }
        SmartCallManager.getInstance().stop();
    }

    @Override
    public void exitProcess() {
        // Cleanup must come first, since nothing runs after `killProcess`.
        cleanupBeforeExit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void cleanupBeforeExit() {
        AudioPlayer.getInstance().release();
        MessageCache.getInstance().clear();
        RawActivity.finishAll();
        ClientWrapper.getInstance().destroy();
        // Runs after `ClientWrapper.destroy`, so the client gets `stop` after it has been
        // destroyed.
        onLogout();
    }

    @Override
    public void onForegroundStateChanged(int newState) {
        // 1 = foreground, 2 = background
        int state = (newState == ActivityLifecycleManager.ForegroundStateListener.STATE_FOREGROUND)
                ? 1
                : 2;
        // Every value other than `STATE_FOREGROUND` maps to 2; e.g. 2 stays 2 and 1 stays 1. The
        // loop iterates a snapshot of the set.
        for (ForegroundStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onForegroundStateChanged(state);
        }
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Only a change to logged out (false) triggers teardown; a login does nothing here.
        if (!isLogin) {
            onLogout();
        }
    }
}
