/*
 * Abstract base for a React Native module that JavaScript reaches as KFDRNTurboApollo. It declares
 * one synchronous query and one listener registration.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboApolloSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboApollo";

  public NativeTurboApolloSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * As a blocking synchronous method, it runs on the JavaScript thread and returns its map
   * straight to the caller, so the thread waits until the map is ready.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getToggleSync(ReadableMap params);

  /**
   * React Native allows a Callback to be invoked only once, so this listener can report at most
   * one event per registration.
   */
  @ReactMethod
  public abstract void registerCacheLoadedListener(Callback callback);
}
