/*
 * Declares the home screen's service contract, marked @ServiceProvider so HomeApiProxy can find an
 * implementation through the SPI loader. Callers switch visibility with show and hide, push
 * notices in with updateNotice and watch them through observeNotice, and attach listeners in
 * bind/unbind and register/unregister pairs.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.util.Map;

import com.didi.sdk.business.api.push.PushListener;
import com.didi.sdk.business.core.home.api.listener.HomeContainerListener;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.home.api.model.HomeNotice;
import com.didi.sdk.business.core.home.HomeIndexRequest;
import com.didi.sdk.business.core.home.model.HomeDIndexResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider
public interface HomeApi {
    void hide();

    void show();

    void updateNotice(HomeNotice notice);

    LiveData<HomeNotice> observeNotice();

    void bindCallback(HomeContainerListener callback);

    void unbindCallback(HomeContainerListener callback);

    void destroy();

    void init(Context context);

    Fragment getFragment();

    void queryNotice(CalendarNoticeInfo info, ResultCallback callback);

    void register(PushListener<?> callback);

    void unregister(PushListener<?> callback);

    /** Requests the home index; the answer comes to the callback on the main thread. */
    static void getHomeIndex(NetRequestCallback<HomeDIndexResponse> callback, boolean needToken, Map<String, ?> params) {
        // Static helper that needs no loaded implementation; it passes the callback, token flag
        // and params straight to HomeIndexRequest.
        HomeIndexRequest.getHomeIndex(callback, needToken, params);
    }

    public interface ResultCallback {

        /**
         * A boxed Boolean, so an implementation may pass null as well as true or false.
         */
        void onResult(Boolean success);
    }

}
