/*
 * Fixed build values for this business SDK module: a release build type, several tag strings, a
 * disabled debug flag and the API package name.
 */
package com.didi.sdk.business.buildinfo;

public final class AppConfig {
    
    /**
     * As static final literals, these are inlined at compile time into every class that reads
     * them.
     */
    public static final String buildType = "release";
    
    public static final String kfArmAllTag = "kfArmAll";
    
    public static final String armAllTag = "armAll";
    
    public static final String hhTag = "hh";
    
    public static final String kfTag = "kf";
    
    public static final String kfName = "kf";
    
    public static final boolean debugEnabled = false;
    
    public static final String apiPackage = "com.didi.sdk.business.passport.api";
    
}
