/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboPermission. It combines one
 * synchronous status query with two Promise-based calls.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboPermissionSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboPermission";

  public NativeTurboPermissionSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Blocking synchronous: JavaScript receives the returned map directly, and its thread waits
   * until the map is ready.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getAuthStatusSync(ReadableMap params);

  /**
   * Takes no JavaScript arguments. The result must be delivered by settling the Promise.
   */
  @ReactMethod
  public abstract void getNotificationAuthStatusAsync(Promise promise);

  /**
   * Takes a params map from JavaScript. The outcome arrives only when the implementation resolves
   * or rejects the Promise.
   */
  @ReactMethod
  public abstract void requestAuth(ReadableMap params, Promise promise);
}
