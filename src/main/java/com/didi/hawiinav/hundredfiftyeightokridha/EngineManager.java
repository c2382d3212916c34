/*
 * Prepares a navigation cache directory under the storage root, then forwards engine queries to an
 * EngineHost. init must run first: it captures the application context, builds and creates the
 * cache path, and stores the host only if StorageUtil.checkPath returns false. isReady, getEngine
 * and createRouteRequest all read that stored host. The class also keeps an EngineCallback set by
 * callers and maps point type constants to label strings.
 */
package com.didi.hawiinav.hundredfiftyeightokridha;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.utils.DirUtil;
import com.didi.hawaii.utils.StorageUtil;
import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.core.route.CallbackConfig;
import com.didi.hawiinav.core.route.NaviRouteRequest;
import com.didi.hawiinav.outer.callback.EngineCallback;

import java.io.File;

public class EngineManager {

    private String cacheDir;
    private EngineCallback callback;
    private Context appContext;


    /**
     * Point types accepted by getPointLabel. There is no constant for 2, so 2 yields null like any
     * other unknown type.
     */
    public static final int TYPE_DESTINATION = 1;
    public static final int TYPE_PICKUP = 3;
    public static final int TYPE_DROPOFF = 4;

    public EngineCallback getCallback() {
        return callback;
    }

    public void setCallback(EngineCallback callback) {
        this.callback = callback;
    }

    private EngineHost engineHost;

    /**
     * context.getApplicationContext() is called first, so a null context throws here before
     * resolveCacheDir's null branch can apply.
     */
    public void init(EngineHost engineHost, Context context) {
        this.appContext = context.getApplicationContext();
        this.cacheDir = resolveCacheDir(context);
        // mkdirs also creates missing parent folders. Its result is not checked here.
        File c = new File(cacheDir);
        if (!c.exists()) {
            c.mkdirs();
        }
        // When checkPath returns true, init returns early and engineHost stays unset. isReady,
        // getEngine and createRouteRequest need init to have passed this check.
        if (StorageUtil.checkPath(this.getCacheDir())) {
            return;
        }
        this.engineHost = engineHost;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public boolean isReady() {
        return engineHost.isEngineReady();
    }

    /**
     * Builds a fresh request on each call, bound to the host's current CallbackConfig.
     */
    public NaviRouteRequest createRouteRequest() {
        CallbackConfig config = engineHost.getCallbackConfig();
        return new NaviRouteRequest(config);
    }

    public Context getAppContext() {
        return appContext;
    }

    public CarEngine getEngine() {
        return engineHost.getEngine();
    }

    /**
     * Returns null when ctx is null; otherwise returns the root path, with the sub-directory
     * appended when the root path is non-empty.
     */
    private String resolveCacheDir(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String from = DirUtil.getRootPath();

        // the sub-directory is appended only when a root path is available
        if (!TextUtils.isEmpty(from)) {
            // Example: root "/storage/emulated/0" gives "/storage/emulated/0/hawii/nv".
            from += "/hawii/nv";
        }

        return from;
    }

    /**
     * Returns a fixed label string for types 1, 3 and 4 and null for any other value, so callers
     * must handle null.
     */
    public static String getPointLabel(int endType) {
        switch (endType) {
            case EngineManager.TYPE_DESTINATION: {
                return "\u76ee\u7684\u5730";
            }
            case EngineManager.TYPE_PICKUP: {
                return "\u4e0a\u8f66\u70b9";
            }
            case EngineManager.TYPE_DROPOFF: {
                return "\u4e0b\u8f66\u70b9";
            }
        }
        return null;
    }
}
