/*
 * Stand-in for the nav UI SDK's road condition bar (com.didi.nav.sdk.common.widget.roadcondition):
 * an empty view; the renderer that drew the traffic on it is not here.
 */
package com.didi.nav.sdk.common.widget.roadcondition;

import android.content.Context;
import android.view.View;

public class RoadConditionView extends View {
    public RoadConditionView(Context context) {
        super(context);
    }
}
