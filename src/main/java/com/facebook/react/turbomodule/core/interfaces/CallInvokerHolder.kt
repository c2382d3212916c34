package com.facebook.react.turbomodule.core.interfaces

/**
 * This CallInvokerHolder is used to encapsulate the new implementation CallInvoker.
 */
public interface CallInvokerHolder
