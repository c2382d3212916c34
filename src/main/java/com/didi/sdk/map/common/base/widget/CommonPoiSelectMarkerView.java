package com.didi.sdk.map.common.base.widget;

/**
 * The marker of the POI being picked; tells its listener when the marker is selected.
 */
public class CommonPoiSelectMarkerView {

    public interface OnSelectListener {
        void onSelected();
    }
}
