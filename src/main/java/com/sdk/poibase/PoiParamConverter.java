package com.sdk.poibase;

/** Turns an address page's param into the select param the POI pages and requests take. */
public final class PoiParamConverter {
    private PoiParamConverter() {
    }

    /** A shallow copy, so what a caller sets on it leaves the address param as it was. */
    public static PoiSelectParam toSelectParam(AddressParam<?, ?> addressParam) {
        // A null addressParam throws NullPointerException here.
        return addressParam.copy();
    }
}
