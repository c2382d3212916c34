/*
 * Plain holder for a title, a content text and a description text.
 */
package com.didi.map.sdk.assistant;

public class AssistantInfo {

    public String title;
    public String contentText;
    public String descText;
}
