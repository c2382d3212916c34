// Stand-in for the location SDK's asynchronous Wi-Fi manager: only its scan-result callback type.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.List;

public class AsyncWifiManagerWrapper {

    public interface WifiListCallback {
        void onWifiListResult(List<LocDataDef.LocWifiInfo> wifiList);
    }
}
