/*
 * Stand-in for the nav UI SDK's guidance state (com.didi.nav.sdk.common.model): a type only, as the navigation contract names it.
 */
package com.didi.nav.sdk.common.model;

public class GuideState {
}
