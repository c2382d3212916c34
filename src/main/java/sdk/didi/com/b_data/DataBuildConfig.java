/*
 * Fixed build metadata for the data package, held as compile-time constants.
 */
package sdk.didi.com.b_data;

public final class DataBuildConfig {

    /**
     * Readers inline these constants when compiled, so changing one requires recompiling them.
     */
    public static final boolean debug = false;
    public static final String packageName = "sdk.didi.com.b_data";
    public static final String BUILD_TYPE = "release";
    public static final String commitId = "";
    public static final String branch = "";
    public static final int buildNumber = -1;
}
