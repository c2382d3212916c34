package com.sdk.poibase.model;

import com.sdk.poibase.model.poi.AddressAttribute;

import java.io.Serializable;

/**
 * Extra fields of a POI: distance, district, logo and how it may be used.
 */
public class RpcPoiExtendInfo implements Serializable {
    public String distance;
    public String business_district;
    public String pre_logo_url;
    public String pointOpType;
    public boolean enableEnterConfirmDropOffPage;
    public java.util.ArrayList<AddressAttribute> address_attribute;
}
