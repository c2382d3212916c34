/*
 * Serializable result of a place selection: its type, the chosen place, and two flags, sent
 * through intent extras.
 */
package com.sdk.address.address;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class AddressResult implements Serializable {
    public static final int REQUEST_CODE = 60;
    public static final String EXTRA_ADDRESS_RESULT = "ExtraAddressResult";
    public static final String EXTRA_DEPARTURE_ADDRESS = "ExtraDepartureAddress";
    public static final int TYPE_DEPARTURE = 1;
    public static final int TYPE_DESTINATION = 2;
    public static final int TYPE_REC = 3;

    /**
     * Defaults to departure. The TYPE_ constants above are the values this field takes.
     */
    public int type = TYPE_DEPARTURE;
    public RpcPoi address;
    public boolean isInFence;
    public boolean isRec;

    @Override
    public String toString() {
        // The text leaves out isInFence.
        return "AddressResult{" +
                "type=" + type +
                ", address=" + address +
                ", isRec=" + isRec +
                '}';
    }
}
