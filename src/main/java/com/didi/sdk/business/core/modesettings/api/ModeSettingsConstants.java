/*
 * Holds fixed string keys for modes, a package name, a release environment name and a boolean flag
 * set to false.
 */
package com.didi.sdk.business.core.modesettings.api;

public final class ModeSettingsConstants {
    
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.modesettings.api";
    public static final String MODE_HH = "hh";
    public static final String MODE_KF = "kf";
    public static final String MODE_KF_ARM_ALL = "kfArmAll";
    public static final String MODE_ARM_ALL = "armAll";
    
    public static final boolean FLAG_ENABLED = false;
    
    public static final String ENV_RELEASE = "release";
    
    /**
     * Has the same value as MODE_KF, so a check against either constant matches the same string.
     */
    public static final String MODE_KF_ALIAS = "kf";
}
