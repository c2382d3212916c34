/*
 * Mutable holder that pairs a display name with the callback to run for it, plus an integer type.
 */
package com.didi.map.element.card.station;

public class CardItem {

    private String name;
    private CardCallback callback;
    /**
     * The constructor does not assign this, so it stays 0 until setType is called.
     */
    private int type;

    public CardItem(String name, CardCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CardCallback getCallback() {
        return callback;
    }

    public void setCallback(CardCallback callback) {
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
