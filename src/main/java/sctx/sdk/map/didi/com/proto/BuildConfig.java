package sctx.sdk.map.didi.com.proto;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "sctx.sdk.map.didi.com.proto";
  public static final String BUILD_TYPE = "release";
}
