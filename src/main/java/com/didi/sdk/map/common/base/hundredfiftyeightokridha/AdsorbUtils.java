package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

import com.sdk.poibase.MapLog;

/**
 * Adsorb (snap-to-point) helpers: the destination's sensing rate and the adsorb log.
 */
public class AdsorbUtils {

    /** The destination's sensing rate follows the map drag count, as the plain adsorb rate does. */
    public static float getDestinationAdsorbRate(int mapDragTimes) {
        return MapLevelConfig.getAdsorbRate(mapDragTimes);
    }

    public static void log(String tag, String msg) {
        MapLog.info(tag, msg);
    }
}
