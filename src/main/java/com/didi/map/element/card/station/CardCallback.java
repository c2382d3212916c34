/*
 * Callback for a card action, with confirm and cancel handlers, an enabled check and an optional
 * no-op reset.
 */
package com.didi.map.element.card.station;

public interface CardCallback {

    void onConfirm();

    void onCancel();

    default void reset() {
        //do nothing
    }

    boolean isEnabled();

}
