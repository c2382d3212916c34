/*
 * Holds no members; the private constructor blocks instantiation of this constants holder.
 */
package com.didichuxing.security.model.carface;

public final class CarFaceConstants {

    private CarFaceConstants() {
    }
}
