package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

/**
 * The home page's POI marker: hands its selection to the listener set last.
 */
public class HpCommonPoiMarker {

    private CommonPoiSelectMarkerView.OnSelectListener onSelectListener;

    public void setOnSelectListener(CommonPoiSelectMarkerView.OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** The marker is selected: the listener hears it. */
    public void select() {
        if (onSelectListener != null) {
            onSelectListener.onSelected();
        }
    }
}
