package com.didi.map.sug.business.search;

import com.didi.map.sug.base.SugCallback;
import com.didi.map.sug.business.data.CityListResult;
import com.didi.map.sug.business.data.SugDriverInfo;

/** Fetches the city list for the driver. */
public interface SugSearchModel {
    void search(int type, SugDriverInfo sugDriverInfo, SugCallback<CityListResult> callback);
}
