package com.didi.sdk.business.api;

/** The service key under which the app's floating-view switch is registered. */
public interface FloatViewToggle {
}
