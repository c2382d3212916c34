package com.sdk.poibase;

/**
 * Callback the picker's host hands in with its parameters.
 */
public interface ManagerCallback {
}
