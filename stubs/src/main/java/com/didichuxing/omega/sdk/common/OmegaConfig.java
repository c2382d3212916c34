// Stand-in for the Omega analytics SDK: its init flag, set by OmegaSDK.init.
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {
    public static volatile boolean IS_INIT = false;
}
