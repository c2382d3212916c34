/*
 * Abstract base for a module that JavaScript reaches as KFDRNTurboNetwork. Its request method
 * takes an options map and reports back asynchronously. An implementation must resolve or reject
 * the Promise once, because an unsettled Promise leaves the JavaScript await pending.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeTurboNetworkSpec extends ReactContextBaseJavaModule
    implements TurboModule {
  public static final String NAME = "KFDRNTurboNetwork";

  public NativeTurboNetworkSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void request(ReadableMap options, Promise promise);
}
