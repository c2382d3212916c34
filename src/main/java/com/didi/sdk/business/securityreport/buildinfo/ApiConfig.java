/*
 * Fixed build values for the security report API: build type, tags, a version string with a
 * matching code, a disabled debug flag and the API package.
 */
package com.didi.sdk.business.securityreport.buildinfo;

public final class ApiConfig {
    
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
     * This names the api subpackage, not the buildinfo package holding this class.
     */
    public static final String apiPackage = "com.didi.sdk.business.securityreport.api";
    
}
