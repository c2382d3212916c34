package com.didi.nav.sdk.common;

/** Stand-in for the nav UI SDK's page view. */
public interface BaseView<T> {
}
