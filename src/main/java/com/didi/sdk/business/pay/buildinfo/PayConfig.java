/*
 * Fixed build values for the pay module: build type, tags, version string and code, debug flag,
 * and the API package name.
 */
package com.didi.sdk.business.pay.buildinfo;

public final class PayConfig {
    
    public static final String buildType = "release";
    
    public static final String kfArmAllTag = "kfArmAll";
    
    public static final String version = "1.0";
    
    public static final String hhTag = "hh";
    
    public static final String kfTag = "kf";
    
    public static final String kfFlag = "kf";
    
    public static final int versionCode = 1;
    
    public static final String armAllTag = "armAll";
    
    public static final boolean debugEnabled = false;
    
    /**
     * This names the pay api package, not the buildinfo package that holds this class.
     */
    public static final String apiPackage = "com.didi.sdk.business.pay.api";
    
}
