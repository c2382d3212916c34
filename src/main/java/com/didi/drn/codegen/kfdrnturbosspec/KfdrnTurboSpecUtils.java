/*
 * The private constructor blocks instantiation, and the class declares no other members.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

public final class KfdrnTurboSpecUtils {
    private KfdrnTurboSpecUtils() {
    }
}
