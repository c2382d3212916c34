/*
 * Callback that receives the city a user picked.
 */
package com.sdk.address;

import com.sdk.poibase.model.city.RpcCity;

public interface CitySelectListener {

    void onCitySelected(RpcCity city);
}
