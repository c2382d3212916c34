/*
 * Build metadata for this package, held as compile-time constants with no behavior.
 */
package sdk.didi.com.b_apollo;

public final class ApolloBuildConfig {

    /**
     * Compiled readers inline these values, so changing one needs recompiling them.
     */
    public static final boolean debug = false;
    public static final String packageName = "sdk.didi.com.b_apollo";
    public static final String BUILD_TYPE = "release";
    public static final String commitId = "";
    public static final String branch = "";
    public static final int buildNumber = -1;
}
