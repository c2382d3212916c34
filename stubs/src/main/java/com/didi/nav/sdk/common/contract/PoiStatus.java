/*
 * Stand-in for the nav UI SDK's place status (com.didi.nav.sdk.common.contract): a type only, as the
 * navigation contract names it.
 */
package com.didi.nav.sdk.common.contract;

public class PoiStatus {
}
