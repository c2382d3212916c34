/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboStorage. Clear, get, remove and
 * set are each declared twice. One form is asynchronous and answers through a Promise. The other
 * is a blocking synchronous form ending in Sync that returns a WritableMap. Every method takes a
 * params map, and createStorageSync has no asynchronous counterpart.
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

public abstract class NativeTurboStorageSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboStorage";

  public NativeTurboStorageSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Asynchronous form: JavaScript receives the outcome only once the Promise is resolved or
   * rejected.
   */
  @ReactMethod
  public abstract void clearStorage(ReadableMap params, Promise promise);

  /**
   * The Sync counterpart runs on the JavaScript thread and blocks it until the map returns, so
   * heavy work suits the Promise form.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap clearStorageSync(ReadableMap params);

  /**
   * Create exists only in synchronous form, so JavaScript always gets its result back directly.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap createStorageSync(ReadableMap params);

  @ReactMethod
  public abstract void getStorage(ReadableMap params, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getStorageSync(ReadableMap params);

  @ReactMethod
  public abstract void removeStorage(ReadableMap params, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap removeStorageSync(ReadableMap params);

  @ReactMethod
  public abstract void setStorage(ReadableMap params, Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap setStorageSync(ReadableMap params);
}
