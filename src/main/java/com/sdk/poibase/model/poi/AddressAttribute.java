package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * How an address may be shown in the suggestion list.
 */
public class AddressAttribute implements Serializable {
    /** The first highlighted character of the address and how many follow. */
    public int location;
    public int length;
}
