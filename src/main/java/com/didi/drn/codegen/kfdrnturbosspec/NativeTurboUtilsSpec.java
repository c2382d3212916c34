/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboUtils. All three of its methods
 * take no arguments and are blocking synchronous, each returning a WritableMap directly to the
 * JavaScript caller.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboUtilsSpec extends ReactContextBaseJavaModule implements TurboModule{
    public static final String NAME = "KFDRNTurboUtils";

    public NativeTurboUtilsSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * Because each of these calls blocks the JavaScript thread until its map returns,
     * implementations should build the map without slow work.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getStartPosition();

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getEndPosition();

    @ReactMethod(isBlockingSynchronousMethod = true)
    public abstract WritableMap getSystemInfo();
}
