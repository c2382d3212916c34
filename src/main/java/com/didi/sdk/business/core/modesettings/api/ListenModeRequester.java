/*
 * Sends and fetches listen-mode settings over the network, first handing each request to
 * Schedulers so the caller returns at once. sendListenMode reports the mode params, then builds a
 * request that carries city id, latitude and longitude as params, the params object as body, and
 * the dispatch id in extra_params when one exists. fetchListenMode sends the same location params
 * to the alternate path with no body. Every request gets the thread type fixed at construction,
 * MAIN by default.
 */
package com.didi.sdk.business.core.modesettings.api;

import android.text.TextUtils;

import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.core.modesettings.ListenModeParams;
import com.didi.sdk.business.core.modesettings.ListenModeReporter;
import com.didi.sdk.business.core.modesettings.ModeRequestConfig;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.json.JSONException;
import org.json.JSONObject;

public class ListenModeRequester {
    /**
     * Set once in the constructor and applied to every request this instance builds.
     */
    private final ThreadType threadType;

    public ListenModeRequester() {
        this(ThreadType.MAIN);
    }

    /**
     * Package-private, so only code in this package can choose a thread type other than the MAIN
     * used by the public constructor.
     */
    ListenModeRequester(ThreadType threadType) {
        this.threadType = threadType;
    }

    public void sendListenMode(final ListenModeResponse response,
                               final boolean isWood,
                               final NetRequestCallback<ListenModeResponse> callback) {
        // Building and sending happen inside the scheduled task, so location and passport values
        // are read when it runs, not when this method is called.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                doSendListenMode(response, isWood, callback);
            }
        });
    }

    private void doSendListenMode(ListenModeResponse response,
                                  boolean isWood,
                                  NetRequestCallback callback) {

        // ListenModeParams.create is called here and again for the body, so the report and the
        // request each get their own created object.
        ListenModeReporter.report(ListenModeParams.create(response, isWood));

        NetRequest.Builder requestBuilder = new NetRequest.Builder();
        requestBuilder.setUrl(ModeRequestConfig.getUrl()).setPath(ModeRequestConfig.getPath())
                .addParam("city_id", CityLocationProvider.getInstance().getCityId())
                .addParam("lat", CityLocationProvider.getInstance().getLat())
                .addParam("lng", CityLocationProvider.getInstance().getLng())
                .setBody(ListenModeParams.create(response, isWood)).setThreadType(threadType);

        // 有派单 ID 时附带到 extra_params
        String dispatchId = PassportManager.getInstance().getDispatchId();
        if (dispatchId != null && !TextUtils.isEmpty(dispatchId)) {
            JSONObject extras = new JSONObject();
            try {
                extras.put("dispatch_id", PassportManager.getInstance().getDispatchId());
            } catch (JSONException e) {
                // If put fails, extras stays empty and is still attached as extra_params.
                e.printStackTrace();
            }
            requestBuilder.addParam("extra_params", extras);
        }

        NetClient.getInstance().send(requestBuilder.build(), callback);
    }

    public void fetchListenMode(final NetRequestCallback<ListenModeResponse> callback) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                doFetchListenMode(callback);
            }
        });
    }

    /**
     * Unlike the send path, this request uses getAltPath, sets no body and adds no dispatch id.
     */
    private void doFetchListenMode(NetRequestCallback callback) {
        NetClient.getInstance().send(new NetRequest.Builder()
                .setUrl(ModeRequestConfig.getUrl())
                .addParam("city_id", CityLocationProvider.getInstance().getCityId())
                .addParam("lat", CityLocationProvider.getInstance().getLat())
                .addParam("lng", CityLocationProvider.getInstance().getLng())
                .setPath(ModeRequestConfig.getAltPath())
                .setThreadType(threadType)
                .build(), callback);
    }
}
