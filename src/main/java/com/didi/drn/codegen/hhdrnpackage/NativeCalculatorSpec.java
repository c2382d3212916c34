/*
 * Abstract base for a React Native module that JavaScript reaches under the name DRNCalculator. A
 * subclass implements add, which receives two doubles. It must then resolve or reject the Promise
 * once, or the JavaScript caller's promise never completes.
 */
package com.didi.drn.codegen.hhdrnpackage;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * abstract spec for Calculator TurboModule
 */

public abstract class NativeCalculatorSpec extends ReactContextBaseJavaModule implements TurboModule  {

  public static final String NAME = "DRNCalculator";

  public NativeCalculatorSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void add(double first, double second, Promise promise);

}
