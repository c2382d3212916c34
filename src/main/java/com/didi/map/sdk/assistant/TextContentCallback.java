/*
 * Single-method callback that delivers one TextContent item to the caller.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface TextContentCallback {
    void onTextContent(TextContent textContent);
}
