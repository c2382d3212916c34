/*
 * Listener notified when a card is dismissed or a view is clicked.
 */
package com.didi.map.element.card.station;

import android.view.View;

public interface CardListener {

    void onDismiss();

    void onClick(View view);

}
