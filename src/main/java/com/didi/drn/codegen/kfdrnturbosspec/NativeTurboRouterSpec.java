/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboRouter. Each of its three
 * asynchronous methods completes through a Promise, which the implementation must resolve or
 * reject once.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboRouterSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboRouter";

  public NativeTurboRouterSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * The only parameter is the Promise, so JavaScript calls this method with no arguments.
   */
  @ReactMethod
  public abstract void openSystemSettingPage(Promise promise);

  /**
   * Both pop and push take a params map from JavaScript, followed by the Promise that carries the
   * result.
   */
  @ReactMethod
  public abstract void pop(ReadableMap params, Promise promise);

  @ReactMethod
  public abstract void push(ReadableMap params, Promise promise);
}
