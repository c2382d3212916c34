// Stand-in for the location SDK's switch check: the level of the system location switch, read from
// the system location service.
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

public class PermissionSwitchUtils {

    public enum LocationSwitchLevel {
        NORMAL_LOC_SWITCH,
        LOCATION_SWITCH_CLOSE,
        LOCATION_SWITCH_GPS_ONLY,
        LOCATION_SWITCH_NETWORK_ONLY,
        WIFI_SCAN_DISABLED
    }

    public static LocationSwitchLevel getLocationSwitchLevel(Context context) {
        LocationManager lm = (LocationManager) SystemUtils.getSystemService(context, Context.LOCATION_SERVICE);
        if (lm == null) {
            return LocationSwitchLevel.LOCATION_SWITCH_CLOSE;
        }
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return LocationSwitchLevel.NORMAL_LOC_SWITCH;
        }
        if (gps) {
            return LocationSwitchLevel.LOCATION_SWITCH_GPS_ONLY;
        }
        return network ? LocationSwitchLevel.LOCATION_SWITCH_NETWORK_ONLY : LocationSwitchLevel.LOCATION_SWITCH_CLOSE;
    }
}
