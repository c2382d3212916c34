/*
 * Defines the display surface a navigation engine drives: it takes route points, guidance text and
 * icons, traffic ids and congestion events, and arrival, speed, traffic, parameter and status
 * data, plus camera, visibility, marker and animation controls. Every member is abstract, so call
 * order, threading and what each call draws are decided by the implementing class. Several members
 * take a string tag alongside their data.
 */
package com.didi.common.navigation.callback.navi;

import android.graphics.drawable.Drawable;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavOption;
import com.didi.common.navigation.data.NavParams;
import com.didi.common.navigation.data.NavSpeedInfo;
import com.didi.common.navigation.data.NavStatus;
import com.didi.common.navigation.data.NavigationTrafficResult;

import java.util.List;

public interface NavView {

    void setRoutePoints(String compassTag, List<LatLng> routePoints);

    void setEnabledState(boolean isAnimating, boolean zoomedIn);

    void setDirection(int bearing);

    void setOffset(int offset);

    void setHint(String text);

    /**
     * Nothing here bounds index; its valid range is set by the implementation.
     */
    void setTextAt(int index, String caption);

    void setTrafficIds(int index, long[] trafficIds);

    void onSetDistanceToNextEvent(int distance);

    void onSetTrafficEvent(List<Long> onCongestEventList);

    void showArrived(NavArrivedEventBackInfo data);

    void showSpeed(NavSpeedInfo data);

    void showTrafficResult(NavigationTrafficResult data);

    void showParams(NavParams data);

    void showStatus(NavStatus data);

    void setLabel(String text);

    void setSubtitle(String text);

    void setIcon(String tag, Drawable drawable);

    /**
     * Takes the same tag and drawable as setIcon plus an extra appendSize value.
     */
    void setIconWithSize(String configTag, Drawable drawable, int appendSize);

    void showArrivedAt(String tag, NavArrivedEventBackInfo arrivedInfo);

    void setOption(String configTag, NavOption option);

    void setClickable(boolean clickable);

    void show();

    void setAlpha(int alpha);

    void setMessage(String hint);

    void setCameraMode(int mode);

    void setCameraTag(String cameraTag);

    void setCameraFollow(boolean follow);

    void lock();

    void unlock();

    void startAnimation();

    void stopAnimation();

    void setAnimated(boolean isAnimated);

    void setShowCompass(boolean show);

    void release();

    /**
     * Takes the same two flags as setFlags plus an int delay.
     */
    void setFlagsWithDelay(boolean center_animating, boolean center_zoomed, int delay);

    void setFlags(boolean center_animating, boolean center_zoomed);

    void setBusy(boolean busy);

    void clearMarkers();

    void setMarkerVisible(boolean visible);

    void reset();

    void fitRoute();

    void recenter();

    void setRouteVisible(boolean visible);

    void setTrafficVisible(boolean visible);

    void hideTraffic();

    void clearRoute();

    void refresh();

    void dismiss();

    void setAutoZoom(boolean autoZoom);

    void setZoomLevel(int zoomLevel);

    /**
     * The only member that returns a value; every other member returns void.
     */
    boolean isNightMode();

    void hide();

    void showAll();

    /**
     * The bearing here is a float, while setDirection takes an int.
     */
    void updateCamera(int zoomLevel, int centerX, float bearing);

    void updateTimer(int updateGap, int timerTag, long callBackTime);

}
