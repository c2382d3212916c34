package com.didi.common.map;

/** Stand-in for the map renderer's common facade: the map vendors it can draw with. */
public enum MapVendor {
    DIDI, DMAP_ONLY, GOOGLE, TENCENT, AMAP
}
