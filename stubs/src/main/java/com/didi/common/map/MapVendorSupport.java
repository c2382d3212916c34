package com.didi.common.map;

import android.content.Context;

/** Stand-in for the map renderer's vendor check: only the DiDi renderers are on board. */
public class MapVendorSupport {
    /** 0 when the vendor's renderer can run, else 1. */
    public static int checkVendorSupport(Context context, MapVendor vendor) {
        return vendor == MapVendor.DIDI || vendor == MapVendor.DMAP_ONLY ? 0 : 1;
    }
}
