/*
 * Holds one voice message with a type, text, optional file path, event id and voice type. All of
 * these are fixed at construction except the text and a handled flag, which callers can change
 * later.
 */
package com.didi.map.sdk.assistant.business;

public class VoiceMessage {
    private int type;
    private String text;
    private String path;
    private String eventId;
    private int voiceType;
    private boolean handled;

    /**
     * Only the text is set, so type and voiceType stay 0 and path and eventId stay null.
     */
    public VoiceMessage(String message) {
        this.text = message;
    }

    /**
     * voiceType stays 0 with this constructor.
     */
    public VoiceMessage(int type, String message, String path, String eventId) {
        this.type = type;
        this.text = message;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceMessage(int type, String message, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = message;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    public int getType() {
        return type;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getEventId() {
        return eventId;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Produces, for example, (type:1, text:hi, path:null, eventId:null, voiceType:0), with null
     * fields printed as null.
     */
    @Override
    public String toString() {
        return "(" +
                "type:"
                + type +
                ", text:"
                + text +
                ", path:"
                + path +
                ", eventId:"
                + eventId +
                ", voiceType:"
                + voiceType +
                ")";
    }

    /**
     * Stays false until setHandled(true) is called.
     */
    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
