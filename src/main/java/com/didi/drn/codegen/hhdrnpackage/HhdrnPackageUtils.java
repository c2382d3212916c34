/*
 * The private constructor blocks instantiation, and the class declares no other members.
 */
package com.didi.drn.codegen.hhdrnpackage;

public final class HhdrnPackageUtils {
    private HhdrnPackageUtils() {
    }
}
