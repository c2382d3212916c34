/*
 * Decides whether a distance falls inside a sensing range. The distance is divided by the display
 * scale and compared with an adsorb rate chosen by sensing type and drag count.
 */
package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

import android.content.Context;

import com.didi.sdk.util.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SensingUtils {
    public static final String syncDepartureSensingType = "sync_departure_sensing_type";
    public static final String destinationSensingType = "destination_sensing_type";
    @Retention(RetentionPolicy.SOURCE)
    public @interface SensingTypeDef {
    }

    /**
     * 距离是否在对应类型的感应区内
     */
    public static boolean isWithinSensingRange(double distance, int currTab, Context ctx, @SensingTypeDef String type) {
        if (ctx == null) {
            return false;
        }

        if (distance < 0) {
            return false;
        }

        // The sync type uses the toggle-based rate from MapLevelConfig. The destination type and
        // any other string, null included, use AdsorbUtils.getDestinationAdsorbRate, with currTab
        // passed as the drag count.
        if (syncDepartureSensingType.equals(type)) {
            return distance / DisplayUtils.getScale(ctx) <= MapLevelConfig.getSyncDepartureAdsorbRate(currTab);
        } else if (destinationSensingType.equals(type)) {
            return distance / DisplayUtils.getScale(ctx) <= AdsorbUtils.getDestinationAdsorbRate(currTab);
        } else {
            return distance / DisplayUtils.getScale(ctx) <= AdsorbUtils.getDestinationAdsorbRate(currTab);
        }
    }

}
