/*
 * Compile-time constants for the audio recorder module; AudioRecordBizImpl joins appKey and
 * subCode from here into the alias it registers under as a service provider.
 */
package com.didi.sdk.foundation.core.audiorecorder;

public final class AudioRecorderBuildConfig {

  public static final String packageName = "com.didi.sdk.foundation.core.audiorecorder";

  public static final boolean debugEnabled = false;
  public static final String subCode = "hh";

  public static final String appKey = "kf";
  public static final String keyPrefix = "kf";

  public static final String flavor = "armAll";
  public static final String buildType = "release";
  public static final String flavorFull = "kfArmAll";

}
