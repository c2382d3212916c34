/*
 * Declares an empty final class whose only member is its private constructor.
 */
package xcrash.hundredfiftyeightyxzssxg;

/**
 * Not instantiable.
 */
public final class hundredfiftyeightyzntxpaqk {
    private hundredfiftyeightyzntxpaqk() {}
}
