/*
 * Build metadata for the codec package, kept as compile-time constants only.
 */
package sdk.didi.com.b_codec;

public final class CodecBuildConfig {

    /**
     * Code reading these fields inlines them when compiled, so edits need recompiling it.
     */
    public static final boolean debug = false;
    public static final String packageName = "sdk.didi.com.b_codec";
    public static final String BUILD_TYPE = "release";
    public static final String commitId = "";
    public static final String branch = "";
    public static final int buildNumber = -1;
}
