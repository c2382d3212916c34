package com.didi.nav.sdk;

/** Stand-in for the nav UI SDK's navigation contract. */
public interface NavigationContract {
    interface Delegate {
    }
}
