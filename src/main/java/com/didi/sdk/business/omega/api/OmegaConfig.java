/*
 * Fixed build values for the omega API, including a version string and a numeric version code next
 * to the tags, debug flag and API package.
 */
package com.didi.sdk.business.omega.api;

public final class OmegaConfig {
    
    public static final String buildType = "release";
    
    public static final String kfArmAllTag = "kfArmAll";
    
    /**
     * The string version and the integer code below are kept separately, so changing one does not
     * update the other.
     */
    public static final String version = "1.0";
    
    public static final String hhTag = "hh";
    
    public static final String kfTag = "kf";
    
    public static final String kfFlag = "kf";
    
    public static final int versionCode = 1;
    
    public static final String armAllTag = "armAll";
    
    public static final boolean debugEnabled = false;
    
    public static final String apiPackage = "com.didi.sdk.business.omega.api";
    
}
