package com.didi.nav.sdk.common.base;

/** Stand-in for the nav UI SDK's page state holder, with its listener contract. */
public class NavState {
    public interface Listener {
    }
}
