/*
 * Stand-in for the nav UI SDK's card panel (com.didi.nav.sdk.common.model): a type only, as the navigation contract names it.
 */
package com.didi.nav.sdk.common.model;

public class CardPanel {
    /** Told about the card's size. */
    public interface CardListener {
    }
}
