/*
 * Holds constants for the TTS package: the same name strings and debug switch as the tools
 * constants, plus a version string and a default mode value of 1.
 */
package com.didi.sdk.foundation.tts;

public final class TtsConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.tts";

    public static final String RELEASE = "release";
    public static final String HH_NAME = "hh";
    public static final String ARM_ALL_NAME = "armAll";
    public static final String KF_NAME = "kf";
    public static final String KF_ALIAS = "kf";
    public static final String ARM_ALL_KF_NAME = "kfArmAll";
    public static final boolean DEBUG_ENABLED = false;

    public static final String VERSION = "1.0";

    public static final int DEFAULT_MODE = 1;

}
