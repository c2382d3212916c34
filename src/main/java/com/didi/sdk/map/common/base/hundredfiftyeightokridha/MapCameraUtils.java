/*
 * Moves the map camera to a point, either at once or with a 100 ms animation. A move can keep the
 * current zoom, force zoom 18, or use a given level. Each move returns early on a null map or
 * point, and calls stopAnimation first so that a running animation cannot carry on past the new
 * target. scheduleMarkerCheck instead waits for a given delay, then hooks a marker so that
 * selecting it confirms the POI only while the map center sits on that POI.
 */
package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.log.SdkLog;
import com.didi.sdk.map.common.base.poiselect.PoiSelectHelper;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.ThreadUtils;
import com.sdk.poibase.MapLog;

public class MapCameraUtils {
    private static final String logTag = "hundredfiftyeighteyorgv";

    /**
     * Animated move that keeps the current zoom.
     */
    public static void moveCamera(Map map, LatLng latLng) {
        moveCameraWithOptions(map, latLng, true, false);
    }

    public static void moveCameraWithOptions(Map map, LatLng latLng, boolean animate,
                                             boolean autoZoom) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animate) {
            if (autoZoom) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        } else {
            // The animated branch logs the center before and after the move. The second read
            // happens right after animateCamera is called, so it can still show the old center
            // while the animation runs.
            SdkLog.tag(logTag).info("animateCamera " + latLng, new Object[0]);
            LatLng target = map.getMapStatus().target;
            SdkLog.tag(logTag).info("map center before moveCamera:" + target, new Object[0]);
            if (autoZoom) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
            }
            target = map.getMapStatus().target;
            SdkLog.tag(logTag).info("map center after moveCamera:" + target, new Object[0]);
        }
    }

    /**
     * 延迟为 poi 标注设置选中监听，选中时地图中心与 poi 位置重合则确认
     */
    public static void scheduleMarkerCheck(final Map map, final HpCommonPoiMarker poiMarker, final PoiSelectHelper.Callback callback, long timeOut) {
        // The listener is attached only after timeOut milliseconds, so selections made before then
        // are not handled. A null marker makes the task do nothing.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (poiMarker != null) {
                    poiMarker.setOnSelectListener(new CommonPoiSelectMarkerView.OnSelectListener() {
                        @Override
                        public void onSelected() {
                            // The POI is read from the callback at selection time, not when the
                            // check is scheduled. A match needs both latitude and longitude within
                            // 1e-5 degrees of the center; for example, a center 0.00002 degrees
                            // off in longitude does not confirm.
                            LatLng poiLatLng = new LatLng(callback.getPoi().base_info.lat, callback.getPoi().base_info.lng);
                            LatLng target = map.getMapStatus().target;
                            if (target != null && GeoUtils.isNearlySameLocation(poiLatLng, target)
                                    && callback.isEnabled()) {
                                callback.onConfirm();
                            }
                        }
                    });
                }
            }
        }, timeOut);
    }

    /**
     * 移动地图到中心点
     */
    public static void moveCameraWithLevel(Map map, LatLng latLng, boolean animate, float level) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animate) {
            // Without animation, a positive level is used as the zoom, and zero or less jumps to
            // zoom 18.
            if (level > 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, level));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
            }
        } else {
            // When animated, a level of zero or less zooms to 15, not the 18 used without
            // animation.
            LatLng target = map.getMapStatus().target;
            if (level > 0) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, level), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f), 100, null);
            }
            MapLog.info(logTag, "map center before moveCamera--target：" + target + "--- latLng：" + latLng);
        }
    }

    /**
     * 移动地图到中心点
     */
    public static void moveCameraToCenter(Map map, LatLng latLng, boolean animate) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animate) {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        } else {
            // The zoom stays as it is; only the target changes.
            LatLng target = map.getMapStatus().target;
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);
            MapLog.info(logTag, "map center before moveCamera--target：" + target + "--- latLng：" + latLng);
        }
    }


}
