/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboLog, a name that differs from
 * this class's name. It declares a single method that takes a string and returns nothing to
 * JavaScript.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboOneLogSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboLog";

  public NativeTurboOneLogSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void logInfo(String message);
}
