/*
 * Holds one boolean and two string compile-time constants, which compiled readers inline as
 * values.
 */
package xcrash.hundredfiftyeightyxzssxg;

public final class hundredfiftyeightyxzssxg_2 {
  public static final boolean hundredfiftyeightyxzssxg = false;
  public static final String hundredfiftyeightyzntxpaqk = "xcrash.lib";
  public static final String hundredfiftyeightagbrxjr = "release";
}
