package com.didi.map.sdk.assistant.orange;

/**
 * The place an assistant scene is about.
 */
public class Latlng {
}
