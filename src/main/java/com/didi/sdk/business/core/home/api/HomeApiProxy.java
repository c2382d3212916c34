/*
 * Forwards every HomeApi call to one implementation fetched from the SPI ServiceLoader, so callers
 * can use the contract without knowing which module supplies it. The proxy is a lazily created
 * singleton, and each method checks the loaded service for null first: void calls then do nothing
 * and the two getters return null.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.push.PushListener;
import com.didi.sdk.business.core.home.api.listener.HomeContainerListener;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.home.api.model.HomeNotice;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * <p>Service proxy for {@link HomeApi}
 */
public final class HomeApiProxy implements HomeApi {

    /**
     * Resolved once, when the singleton is built; because the field is final, a null result is
     * never looked up again and the proxy stays inert for the life of the process.
     */
    private final HomeApi service = ServiceLoader.load(HomeApi.class).get();

    /**
     * Private, so getInstance is the only way to reach the proxy.
     */
    private HomeApiProxy() {
    }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, so the service
     * lookup runs lazily and only once, even across threads.
     */
    private static final class InstanceHolder {
        static final HomeApiProxy INSTANCE = new HomeApiProxy();
    }

    public static final HomeApiProxy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final void unbindCallback(HomeContainerListener listener) {
        HomeApi service = this.service;
        if (service != null) {
            service.unbindCallback(listener);
        }
    }

    @Override
    public final void destroy() {
        HomeApi service = this.service;
        if (service != null) {
            service.destroy();
        }
    }

    @Override
    public final void queryNotice(CalendarNoticeInfo info, ResultCallback callback) {
        HomeApi service = this.service;
        if (service != null) {
            service.queryNotice(info, callback);
        }
    }

    @Override
    public final Fragment getFragment() {
        // Stays null when no implementation was loaded, so callers must handle a null Fragment.
        Fragment fragment = null;
        HomeApi service = this.service;
        if (service != null) {
            fragment = service.getFragment();
        }

        return fragment;
    }

    @Override
    public final void hide() {
        HomeApi service = this.service;
        if (service != null) {
            service.hide();
        }
    }

    @Override
    public final void show() {
        HomeApi service = this.service;
        if (service != null) {
            service.show();
        }
    }

    @Override
    public final void updateNotice(HomeNotice notice) {
        HomeApi service = this.service;
        if (service != null) {
            service.updateNotice(notice);
        }
    }

    @Override
    public final LiveData<HomeNotice> observeNotice() {
        // Null rather than an empty LiveData when no service exists; calling observe on the result
        // without a check would throw.
        LiveData<HomeNotice> notice = null;
        HomeApi service = this.service;
        if (service != null) {
            notice = service.observeNotice();
        }

        return notice;
    }

    @Override
    public final void bindCallback(HomeContainerListener listener) {
        HomeApi service = this.service;
        if (service != null) {
            service.bindCallback(listener);
        }
    }

    /**
     * As with every forwarder here, a missing service makes init a silent no-op, so nothing
     * signals that later calls will also do nothing.
     */
    @Override
    public final void init(Context context) {
        HomeApi service = this.service;
        if (service != null) {
            service.init(context);
        }
    }

    @Override
    public final void register(PushListener<?> listener) {
        HomeApi service = this.service;
        if (service != null) {
            service.register(listener);
        }
    }

    @Override
    public final void unregister(PushListener<?> listener) {
        HomeApi service = this.service;
        if (service != null) {
            service.unregister(listener);
        }
    }
}
