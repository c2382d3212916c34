package com.didi.map.sdk.assistant;

/**
 * Told about the voice assistant's wake-up; the navigation view and control take it when a wake
 * scene starts.
 */
public interface WakeCallback {
}
