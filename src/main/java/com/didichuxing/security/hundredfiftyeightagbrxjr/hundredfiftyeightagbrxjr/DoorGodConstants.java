/*
 * Holds no members; the private constructor blocks instantiation of this constants holder.
 */
package com.didichuxing.security.hundredfiftyeightagbrxjr.hundredfiftyeightagbrxjr;

public final class DoorGodConstants {

    private DoorGodConstants() {
    }
}
