/*
 * Stand-in for the voice assistant server's action result (com.didi.map.sdk.assistant.net.action):
 * the action the server chose for what was said, with its text.
 */
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {
    public String action;
    public String text;
}
