/*
 * Receives navigation lifecycle, guidance, traffic and overlay events through many overloaded
 * methods. Every method is abstract, so an implementing class must define every overload,
 * including ones it ignores. The compiler picks the overload from the static types of the caller's
 * arguments, so changing a parameter type can send existing calls to a different method.
 */
package com.didi.map.navigation.listener;

import android.graphics.drawable.Drawable;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.NavigationGuidance;
import com.didi.navi.outer.navigation.NavigationGuidanceExtra;
import com.didi.navi.outer.navigation.NavigationInfo;
import com.didi.navi.outer.navigation.NavigationSegment;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

public interface NavigationCallback {
    void onNavigationStart();

    void onRouteProgress(int progress);

    void setRouteId(String routeId);

    void setCameraLocked(boolean locked);

    /**
     * A call such as onNavigationStop(null) binds to the String overload, because the boolean
     * overload cannot take null.
     */
    void onNavigationStop();

    void onNavigationStop(String reason);

    void onNavigationStop(boolean flag);

    void onNavigationResume();

    void onNavigationPause();

    void setPaused(boolean paused);

    void onRerouteStart();

    void onNavigationReset();

    void setVoiceEnabled();

    void setVoiceEnabled(boolean enabled);

    void onDataReady();

    void onDataReady(String data);

    void onDataReady(boolean ready);

    void onArrivalDestination();

    void onNavigationEnd();

    void updateNavigation();

    void updateNavigation(int value);

    /**
     * For updateNavigation(1, 2, 3), both this overload and the float one accept the int literal.
     * Java picks this long version because long widens to float.
     */
    void updateNavigation(int first, int second, long value);

    void updateNavigation(int first, int second, float value);

    /**
     * A bare null matches this overload and four other overloads with one reference parameter, so
     * updateNavigation(null) does not compile without a cast.
     */
    void updateNavigation(String text);

    void updateNavigation(String text, NavigationEvent event);

    void updateNavigation(NavigationTrafficResult result);

    void updateNavigation(String text, NavArrivedEventBackInfo info);

    void updateNavigation(String text, Drawable drawable);

    void updateNavigation(String text, Drawable drawable, int value);

    void updateNavigation(String text, NavigationGuidance guidance, NavigationGuidanceExtra extra);

    void updateNavigation(String text, ArrayList<NavigationSegment> segments);

    void updateNavigation(int value, long[] values);

    void updateNavigation(LatLng position);

    void updateNavigation(int value, String text);

    void updateNavigation(NavArrivedEventBackInfo info);

    void updateNavigation(String text, List<LatLng> points);

    void updateNavigation(ArrayList<Integer> indices, ArrayList<LatLng> points);

    void updateNavigation(NavigationInfo info);

    void updateNavigation(boolean enabled);

    void clearOverlay();

    void clearOverlay(String text);

    void clearOverlay(boolean flag);

    void clearOverlay(int value);

    void onSetDistanceToNextEvent(int distance);

    void onSetTrafficEvent(List<Long> events);
}
