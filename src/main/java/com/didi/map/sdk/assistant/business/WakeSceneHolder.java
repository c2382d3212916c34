/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.didi.map.sdk.assistant.business;

public class WakeSceneHolder {
}
