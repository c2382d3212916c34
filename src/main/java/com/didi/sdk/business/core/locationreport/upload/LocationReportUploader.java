/*
 * Runs one repeating task that, unless paused, reads the current location and posts it with the
 * listening status and, when a filter is set, its order status and business id. The period is the
 * smallest positive config interval at the time start() runs, so config changes take effect only
 * after stop() and start(). A successful post clears the error count and calls the configs'
 * listeners. A failed post or a missing location is tracked as an error of its kind. reset() and
 * release() stop the task and clear the shared state; release() also forgets the host.
 */
package com.didi.sdk.business.core.locationreport.upload;

import android.location.Location;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.business.core.broadorder.api.filter.FilterOrderState;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.business.core.locationreport.api.report.ReportConfig;
import com.didi.sdk.business.core.locationreport.utils.LocationReportTrackUtil;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

/**
 * 坐标流上报: while started, sends the driver's location with the listening status and the order
 * filter to the server at the shortest interval of its configs; the LocationReporter that
 * LocationReporterProxy finds in the service registry.
 */
public class LocationReportUploader implements LocationReporter {

    private static final String TAG = "LocationReportUploader";
    static final long DEFAULT_INTERVAL_MILLIS = 10_000L;

    /**
     * Static, so shared by all instances; while null, each report reads the business host instead.
     */
    private static volatile String uploadHost;

    /**
     * Copy-on-write, so the loops in start() and in the response callback walk a snapshot while
     * configs are replaced.
     */
    private final List<ReportConfig> configs = new CopyOnWriteArrayList<>();
    /**
     * Non-null while a schedule runs; read and written only under this object's lock.
     */
    private ScheduledFuture<?> task;
    private volatile boolean paused;
    private volatile int status;
    private volatile FilterOrderState orderFilter;

    /** Reports to the given host from now on (the business host while none is given) and starts. */
    public static void start(String host) {
        uploadHost = host;
        LocationReporterProxy.getInstance().start();
    }

    @Override
    public void setConfig(ReportConfig config) {
        // A null config leaves the list empty, so the next start() uses the default interval.
        configs.clear();
        if (config != null) {
            configs.add(config);
        }
    }

    /** Replaces the config of the same type, or adds it. */
    @Override
    public void updateConfig(ReportConfig config) {
        if (config == null) {
            return;
        }
        // Removing inside the loop works because this iterator walks a snapshot; every config of
        // the type is removed, not just the first.
        for (ReportConfig c : configs) {
            if (c.getType() == config.getType()) {
                configs.remove(c);
            }
        }
        configs.add(config);
    }

    @Override
    public List<ReportConfig> getConfigs() {
        // A copy, so callers cannot change the live list.
        return new ArrayList<>(configs);
    }

    @Override
    public synchronized void reset() {
        // The lock is held across stop and the clearing, so a concurrent start() runs wholly
        // before or after them.
        stop();
        configs.clear();
        status = 0;
        orderFilter = null;
    }

    @Override
    public void release() {
        reset();
        uploadHost = null;
    }

    @Override
    public synchronized void start() {
        // Un-pauses even when a task already runs; that task keeps its old period, so a new
        // interval needs stop() first.
        paused = false;
        if (task != null) {
            return;
        }
        // Zero or negative intervals are ignored and the smallest positive one wins: configs of 0,
        // 5000 and 3000 ms give 3000; with none positive, 10000 ms is used.
        long interval = 0L;
        for (ReportConfig c : configs) {
            if (c.getIntervalMillis() > 0 && (interval == 0L || c.getIntervalMillis() < interval)) {
                interval = c.getIntervalMillis();
            }
        }
        // The first report runs at once, with zero delay.
        task = Schedulers.scheduleAtFixedRate(this::report, 0L, interval > 0 ? interval : DEFAULT_INTERVAL_MILLIS);
    }

    @Override
    public synchronized void stop() {
        if (task != null) {
            // false lets a report already running finish; only later runs are cancelled.
            task.cancel(false);
            task = null;
        }
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setOrderFilter(FilterOrderState filter) {
        this.orderFilter = filter;
    }

    /** Skips the reports until start() is called again. */
    @Override
    public void pause() {
        // Only sets the flag: the schedule keeps ticking and each report returns early, so
        // resuming needs no new task.
        paused = true;
    }

    void report() {
        if (paused) {
            return;
        }
        Location location = CityLocationProvider.getInstance().getCurrentLocation();
        // With no location no request is sent; the gap is tracked as an empty-location error.
        if (location == null) {
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            return;
        }
        // Read on each report, so a host set by start(String) or cleared by release() applies from
        // the next one.
        String host = uploadHost != null ? uploadHost : BusinessEnv.getInstance().getHost();
        NetRequest.Builder builder = new NetRequest.Builder()
                .setHost(host)
                .setPath("dReportLocation")
                .addParam("lat", location.getLatitude())
                .addParam("lng", location.getLongitude())
                .addParam("accuracy", location.getAccuracy())
                .addParam("loc_time", location.getTime())
                .addParam("listen_status", status);
        // Read once into a local so status and business id come from the same filter even if
        // setOrderFilter runs meanwhile.
        FilterOrderState filter = orderFilter;
        if (filter != null) {
            builder.addParam("order_status", filter.getStatus())
                    .addParam("business_id", filter.getBusinessId());
        }
        NetClient.getInstance().send(builder.build(), new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                // Clears LocationReportTrackUtil's error count, then tells each config that has a
                // listener.
                LocationReportTrackUtil.resetLocReportErrCount();
                for (ReportConfig c : configs) {
                    if (c.getListener() != null) {
                        c.getListener().onReport();
                    }
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                ApiLogger.getInstance().info(TAG, "report failed: " + (response == null ? null : response.getErrmsg()));
                // The failure is tracked under one of two kinds, chosen by whether the push
                // connection is up when it fails.
                LocationReportTrackUtil.trackLocReportErr(PushClient.getClient().isConnected()
                        ? LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED
                        : LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED);
            }
        });
    }
}
