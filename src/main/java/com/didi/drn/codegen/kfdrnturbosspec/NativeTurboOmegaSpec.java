/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboOmega. It has two blocking
 * synchronous methods, each returning a WritableMap directly to the JavaScript caller.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeTurboOmegaSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboOmega";

  public NativeTurboOmegaSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getOmegaIdSync(@Nullable ReadableMap params);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap trackEventSync(ReadableMap event);
}
