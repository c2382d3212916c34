/*
 * Returns whatever view was last passed to setView, or null before any call.
 */
package com.didi.map.element.card.station;

import android.view.View;

public class CardViewImpl implements CardViewProvider {
    private String text;
    private View view;

    public CardViewImpl() {

    }

    /**
     * This constructor leaves view null; getView returns null until setView supplies one.
     */
    public CardViewImpl(String text) {
        this.text = text;
    }

    @Override
    public View getView() {
        return view;
    }

    public void setView(View mView) {
        this.view = mView;
    }
}
