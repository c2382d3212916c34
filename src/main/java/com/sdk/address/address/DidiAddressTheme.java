package com.sdk.address.address;

import java.io.Serializable;

/** How an address page looks: its background colour and the animations it opens and closes with (0: none). */
public class DidiAddressTheme implements Serializable {
    /**
     * Serializable so it can travel as an intent extra, which PoiSelectActivity reads under
     * EXTRA_THEME.
     */
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}
