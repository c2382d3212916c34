package com.didi.map.sdk.assistant.net.bubble;

/**
 * The text of an assistant bubble, as the server sends it.
 */
public class TextContent {
}
