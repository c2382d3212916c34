/*
 * Singleton LocationReporter that forwards every call to an implementation looked up once through
 * the foundation ServiceLoader when the instance is built. Each method null-checks the delegate,
 * so with no implementation the void calls do nothing and getConfigs returns null.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.filter.FilterOrderState;
import com.didi.sdk.business.core.locationreport.api.report.ReportConfig;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.List;

public final class LocationReporterProxy implements LocationReporter {

    /**
     * The holder defers construction, and with it the service lookup, until getInstance first
     * runs; JVM class initialization guarantees the instance is created once, even across threads.
     */
    private static final class Holder {
        static final LocationReporterProxy INSTANCE = new LocationReporterProxy();
    }

    public static final LocationReporterProxy getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Final, so the lookup result is fixed for the life of the instance; a null delegate stays
     * null.
     */
    private final LocationReporter delegate;

    private LocationReporterProxy() {
        delegate = ServiceLoader.load(LocationReporter.class).get();
    }

    @Override
    public final void setConfig(ReportConfig config) {
        if (delegate != null) {
            delegate.setConfig(config);
        }
    }

    @Override
    public final void updateConfig(ReportConfig config) {
        if (delegate != null) {
            delegate.updateConfig(config);
        }
    }

    @Override
    public final List<ReportConfig> getConfigs() {
        // Callers must handle null here when no implementation was found.
        return delegate != null ? delegate.getConfigs() : null;
    }

    @Override
    public final void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public final void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public final void setOrderFilter(FilterOrderState filter) {
        if (delegate != null) {
            delegate.setOrderFilter(filter);
        }
    }

    @Override
    public final void setStatus(int status) {
        if (delegate != null) {
            delegate.setStatus(status);
        }
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }
}
