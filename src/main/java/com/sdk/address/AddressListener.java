/*
 * Callbacks from an address input: focus and text changes, a chosen place with its adCode, and
 * cancel and dismiss.
 */
package com.sdk.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

public interface AddressListener {

    /**
     * isDeparture tells which of the two inputs the focus change is for.
     */
    void onFocusChanged(boolean isDeparture, EditText edit);

    void onTextChanged(int type, String text);

    void onPoiSelected(int type, PoiSelectParam param, String adCode);

    void onCancel();

    void onDismiss();
}
