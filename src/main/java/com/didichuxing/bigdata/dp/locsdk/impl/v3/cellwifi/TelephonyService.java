/*
 * Type that the telephony proxy is created for; it declares no methods.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.cellwifi;

public interface TelephonyService {
}
