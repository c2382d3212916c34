/*
 * Supplies an Android View through a single getter; each implementation decides where it comes
 * from.
 */
package com.didi.map.element.card.station;

import android.view.View;

public interface CardViewProvider {

    View getView();
}
