package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * How an address may be shown in the suggestion list.
 */
public class AddressAttribute implements Serializable {
}
