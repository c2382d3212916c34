/*
 * Decides whether passenger location may be fetched. In debug mode the answer is always yes;
 * otherwise it is yes only when the source exists, returns a non-null list, and at least one
 * passenger has its location switch on. Each refusal is logged with the caller-supplied refer tag
 * to show who asked.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.debug.DebugSettings;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public class PassengerLocationSwitch {

    private static final String TAG = "PsgLocControl";

    public static boolean isLocationEnabled(PassengerLocator.PassengerInfoSource listener, String refer) {
        //开发模式可获取
        if (DebugSettings.enabled) {
            return true;
        }
        String msg = "checkPsgLocSwitch, refer:" + refer;
        // An empty list is refused as well, since the loop finds no passenger with the switch on
        // and getPsgLocSwitch stays false.
        if (listener != null) {
            List<PassengerInfo> userInfoList = listener.getPassengerInfos();
            if (userInfoList != null) {
                boolean getPsgLocSwitch = false;
                for (PassengerInfo i : userInfoList) {
                    if (userInfoList != null && i.getLocSwitch()) {
                        getPsgLocSwitch = true;
                        break;
                    }
                }
                if (!getPsgLocSwitch) {
                    NavLog.d(TAG, msg + ", false cause not one getLocSwitch is true");
                    return false;
                }
            } else {
                NavLog.d(TAG, msg + ", false cause getPassengerInfo is null");
                return false;
            }
        } else {
            NavLog.d(TAG, msg + ", false cause listener is null");
            return false;
        }
        return true;
    }
}
