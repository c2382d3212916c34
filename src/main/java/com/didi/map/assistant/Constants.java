/*
 * Holds no members; the private constructor prevents any instance from being created.
 */
package com.didi.map.assistant;

public final class Constants {
    private Constants() {
    }
}
