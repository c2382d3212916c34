/*
 * Declares an empty public class with no fields or methods.
 */
package com.didi.map.sdk.assistant.config.settings;

public class Defaults {
}
