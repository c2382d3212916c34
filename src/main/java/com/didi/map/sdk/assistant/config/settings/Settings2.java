/*
 * Holds one public mutable flag, false until a caller sets it.
 */
package com.didi.map.sdk.assistant.config.settings;

public class Settings2 {
    public boolean enabled;
}
