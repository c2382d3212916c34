/*
 * Build metadata for this package, exposed as constants and holding no state or behavior.
 */
package sdk.didi.com.m_omega;

public final class OmegaBuildConfig {

    /**
     * Compiled readers inline these values, so edits need recompiling them.
     */
    public static final boolean debug = false;
    public static final String packageName = "sdk.didi.com.m_omega";
    public static final String BUILD_TYPE = "release";
    public static final String commitId = "";
    public static final String branch = "";
    public static final int buildNumber = -1;
}
