/*
 * Process-wide store of assistant texts: a list of TextContent items and word lists keyed by type,
 * from which callers draw one entry at random. The single instance is created lazily through the
 * holder class on the first getInstance call. Missing data yields null for TextContent and an
 * empty string for words.
 */
package com.didi.map.sdk.assistant;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.sdk.util.collection.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AssistantTextPool {

    public static final String EMPTY = "";

    private AssistantTextPool() {
    }

    private static class Holder {

        static final AssistantTextPool INSTANCE = new AssistantTextPool();
    }

    private List<TextContent> textContents;

    public static AssistantTextPool getInstance() {
        return Holder.INSTANCE;
    }

    public void setTextContents(List<TextContent> textContents) {
        this.textContents = textContents;
    }

    public TextContent randomTextContent() {
        if (!CollectionUtils.isEmpty(textContents)) {
            Random random = new Random();
            // nextInt(size) returns 0 to size-1, so with 3 items index 0, 1 or 2 is equally
            // likely.
            return textContents.get(random.nextInt(textContents.size()));
        }
        return null;
    }

    private Map<String, List<String>> words = new HashMap<>();

    public void putWords(String type, List<String> list) {
        // A null or empty list is ignored, so an earlier list for the same type is kept rather
        // than cleared.
        if (!CollectionUtils.isEmpty(list)) {
            words.put(type, list);
        }
    }

    public String randomWord(String type) {
        if (!CollectionUtils.isEmpty(this.words)) {
            List<String> words = this.words.get(type);
            if (!CollectionUtils.isEmpty(words)) {
                Random random = new Random();
                return words.get(random.nextInt(words.size()));
            }
        }
        return EMPTY;
    }

    public String randomHint() {
        // Chooses by the parity of uptime millis, not by Random: odd values give the first hint,
        // even values the second.
        if (SystemClock.uptimeMillis() % 2 == 1) {
            return "搜索天安门";
        } else {
            return "导航到天安门";
        }
    }

    public boolean hasWords(String category) {
        if (!CollectionUtils.isEmpty(words)) {
            return !CollectionUtils.isEmpty(words.get(category));
        }
        return false;
    }
}
