/*
 * Fixed build values for the location API: the release build type, tag strings, a disabled debug
 * flag and its own package as the API package.
 */
package com.didi.sdk.business.location.api;

public final class LocationConfig {
    
    public static final String buildType = "release";
    
    public static final String kfArmAllTag = "kfArmAll";
    
    public static final String armAllTag = "armAll";
    
    public static final String hhTag = "hh";
    
    public static final String kfTag = "kf";
    
    public static final String kfName = "kf";
    
    /**
     * This is a compile-time constant, so any branch guarded by it is fixed when reading classes
     * are compiled.
     */
    public static final boolean debugEnabled = false;
    
    public static final String apiPackage = "com.didi.sdk.business.location.api";
    
}
