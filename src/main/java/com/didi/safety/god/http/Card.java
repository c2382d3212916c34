package com.didi.safety.god.http;

import java.io.Serializable;

/** One card to photograph: its name (kind letter + side) and whether the picture is auto-detected. */
public class Card implements Serializable {
    private String cardName;
    /**
     * An int flag, not a boolean. The setter accepts any value.
     */
    private int picAutoDect;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getPicAutoDect() {
        return picAutoDect;
    }

    public void setPicAutoDect(int picAutoDect) {
        this.picAutoDect = picAutoDect;
    }
}
