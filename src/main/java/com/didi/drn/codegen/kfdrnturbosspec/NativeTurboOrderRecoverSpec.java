/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboOrderRecover. It declares a
 * single blocking synchronous method.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboOrderRecoverSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboOrderRecover";

  public NativeTurboOrderRecoverSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Runs on the JavaScript thread and blocks it until the map is returned, so an implementation
   * should return quickly and avoid long waits.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap orderRecoverSync(ReadableMap params);
}
