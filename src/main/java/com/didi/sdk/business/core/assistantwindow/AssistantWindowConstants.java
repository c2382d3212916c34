/*
 * Compile-time constants for the assistant-window package: its name, a debug flag fixed at false,
 * the build type text, and short prefix and variant labels.
 */
package com.didi.sdk.business.core.assistantwindow;

public final class AssistantWindowConstants {
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow";
    public static final boolean DEBUG_MODE = false;
    public static final String BUILD_TYPE = "release";
    public static final String KF_ALIAS = "kf";
    public static final String KF_PREFIX = "kf";
    public static final String HH_PREFIX = "hh";
    public static final String ARM_ALL = "armAll";
    public static final String KF_ARM_ALL = "kfArmAll";
}
