package com.didi.nav.sdk.common;

/** Stand-in for the nav UI SDK's page presenter: the base of every scene presenter. */
public class BasePresenter {
}
