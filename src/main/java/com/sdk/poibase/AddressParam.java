package com.sdk.poibase;

/**
 * The address picker's parameters: a POI select param that can also ask the global service.
 */
public class AddressParam<A, C> extends PoiSelectParam<A, C> {
    /**
     * Marks a request meant for the global service.
     */
    public boolean isGlobalRequest;
}
