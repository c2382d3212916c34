/*
 * Declares a single no-argument callback for signalling that something changed.
 */
package com.didi.map.sdk.assistant.business;

public interface Callback2 {
    void notifyChanged();
}
