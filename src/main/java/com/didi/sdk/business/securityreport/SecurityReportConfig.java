/*
 * Fixed build values for the security report module: release build type, tag strings, a disabled
 * debug flag and the module's package.
 */
package com.didi.sdk.business.securityreport;

public final class SecurityReportConfig {
    
    public static final String buildType = "release";
    
    public static final String kfArmAllTag = "kfArmAll";
    
    public static final String armAllTag = "armAll";
    
    public static final String hhTag = "hh";
    
    public static final String kfTag = "kf";
    
    public static final String kfName = "kf";
    
    /**
     * Being a constant, changing it only takes effect in classes that are recompiled.
     */
    public static final boolean debugEnabled = false;
    
    public static final String apiPackage = "com.didi.sdk.business.securityreport";
    
}
