package com.facebook.react.turbomodule.core.interfaces

// NativeMethodCallInvokerHolder is used to encapsulate the new implementation
// of NativeMethodCallInvoker.
public interface NativeMethodCallInvokerHolder
