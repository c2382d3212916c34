/*
 * Holds no members; the private constructor blocks instantiation of this constants holder.
 */
package com.didichuxing.security.model.diface;

public final class DiFaceConstants {

    private DiFaceConstants() {
    }
}
