/*
 * Wider controller contract for a navigated route on a map, extending NaviBase. Besides binding a
 * DidiMap or MapView and drawing points, segments and raw route or traffic bytes, it switches
 * between indexed routes. It also reports navigation and cruise state, remaining time and
 * distance, and arrival and off-route status. It takes separate callbacks for route events,
 * camera, arrival, traffic, route switching and navigation state. Route filtering and sorting plug
 * in through setRouteFilter and setRouteSorter.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.RouteOverlay;
import com.didi.map.outer.model.RouteSegment;
import com.didi.map.route.callback.ArrivalCallback;
import com.didi.map.route.callback.CameraCallback;
import com.didi.map.route.callback.RouteEventCallback;
import com.didi.map.route.callback.TrafficCallback;
import com.didi.navi.outer.NaviBase;
import com.didi.navi.outer.json.JsonConfig;
import com.didi.navi.outer.json.JsonRoute;
import com.didi.navi.outer.navigation.NaviMarker;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviStateListener;
import com.didi.map.navigation.listener.NavigationCallback;
import com.didi.navi.outer.navigation.RouteFilter;
import com.didi.navi.outer.navigation.RouteSorter;

import java.util.List;

public interface RouteMapController extends NaviBase {
  void removeCar();

  void setNaviMode(int mode);

  void setPassPoints(List<LatLng> points);

  void setTransparent(boolean isTransparent);

  /**
   * Lifecycle hook paired with onResume, alongside destroy and reset.
   */
  void onPause();

  void onResume();

  /**
   * Measures points only, whereas getRouteLength also takes segments.
   */
  float getPathLength(List<LatLng> points);

  void destroy();

  void setRouteType(int routeType);

  void setRouteCarWorking(boolean isEnable);

  int getNaviZoomLevel();

  void enterNaviState();

  String getSessionId();

  void setShowPassPoints(boolean isShowLabel);

  boolean isOffRoute();

  /**
   * Takes a route index, as do getRouteDistance and switchRoute.
   */
  int getRouteColor(int routeIndex);

  void removeTrackingLine();

  void setRouteOverlayVisible(boolean isVisible);

  boolean isArrived();

  void showFullRoute();

  long getRemainingTime();

  void setIsSupportRouteEqualLaneSection(boolean isSupport);

  void setNightMode(boolean isNight);

  boolean isZoomEnoughForCruise();

  RouteOverlay getMapOverlay();

  int getRouteDistance(int routeIndex);

  long getRouteId();

  void setCarVisible(boolean isVisible);

  LatLng getMatchedPosition();

  void closeMapRoadFilter();

  void setCruiseZoomLevel(int level);

  void setWayPoints(List<LatLng> points);

  void setTrafficVisible(boolean isVisible);

  void addTrackingLineSource();

  void setIsStaticMap(boolean isStaticMap);

  void startRouteAnimation();

  void stopRouteAnimation();

  void setCarIsOnBackGround(boolean isOnBackGround);

  void clearRouteCrossRoadTrafficLabel();

  boolean isRouteClickable();

  NaviRoute getCurrentRoute();

  void setAutoZoom(boolean autoZoom);

  boolean isRouteShown(int type);

  /**
   * Deprecated, and no replacement is named in this interface.
   */
  @Deprecated
  void setNearUseMapScenes(boolean isSetScenes);

  boolean isNavigating();

  boolean isCruising();

  boolean isAnimating();

  long getRemainingDistance();

  void setShowRouteCarOnRouteOverlayClose(boolean isShowRouteCar);

  int getCruiseZoomLevel();

  boolean isRouteReady();

  void updateAll();

  void reset();

  void setRouteWidth(float width);

  void updateCarView(int netTypes, int netScore);

  void setMapPadding(int left, int top, int right, int bottom);

  /**
   * The listener receives a success flag and the resulting NaviRoute after a switch.
   */
  void setRouteSwitchListener(OnRouteSwitchListener listener);

  void setRouteEventCallback(RouteEventCallback callback);

  void setCameraCallback(CameraCallback callback);

  void setArrivalCallback(ArrivalCallback callback);

  void setTrafficCallback(TrafficCallback callback);

  void moveCamera(DidiMap map, LatLng center, float zoom);

  /**
   * Unlike RouteMap, this interface declares no releaseDidiMap counterpart.
   */
  void setDidiMap(DidiMap map, boolean enable);

  /**
   * Paired with detachMapView for the same MapView.
   */
  void attachMapView(MapView mapView);

  /**
   * Unlike RouteMap.animateTo, this one is not marked deprecated.
   */
  void animateTo(LatLng center, float zoom);

  void addMapElement(MapElement element);

  void setJsonRoute(JsonRoute route);

  void setJsonConfig(JsonConfig config);

  void setNavigationCallback(NavigationCallback callback);

  void setRouteFilter(RouteFilter filter);

  void setRouteEnable(NaviRoute route, boolean enable);

  void setNaviMarker(NaviMarker marker);

  void setRouteSorter(RouteSorter sorter);

  void setNaviStateListener(NaviStateListener listener);

  void setRouteName(String name);

  void addTrackingLine(List<LatLng> coordinates);

  void setRoutePoints(List<LatLng> points, List<RouteSegment> segments);

  /**
   * Adds an int type to setRoutePoints, and getRouteLengthForType and setRoutePointsWithProgress
   * take the same extra argument.
   */
  void setRoutePointsForType(List<LatLng> points, List<RouteSegment> segments, int type);

  /**
   * Same inputs as setRoutePointsForType plus an OnProgressListener that receives float progress
   * values.
   */
  void setRoutePointsWithProgress(List<LatLng> points, List<RouteSegment> segments, int type,
      OnProgressListener listener);

  void setShowArrowIcon(boolean isShow);

  void setRouteVisible(boolean isVisible, boolean animate);

  void setRouteData(byte[] data);

  /**
   * Returns a boolean result, and OnRouteSwitchListener also reports a success flag together with
   * the route.
   */
  boolean switchRoute(int routeIndex);

  boolean isPointOnRoute(LatLng point);

  float getRouteLength(List<LatLng> points, List<RouteSegment> segments);

  float getRouteLengthForType(List<LatLng> points, List<RouteSegment> segments, int type);

  void setStateChanged(int stateType);

  void detachMapView(MapView mapView);

  void setEndPoint(LatLng endPointPosition);

  void removeMapElement(MapElement element);

  void setRouteAuthName(String authName);

  void updateTrackingLine(List<LatLng> coordinates);

  void setZoomOut(boolean zoomOut);

  /**
   * Takes raw bytes, like setRouteData.
   */
  void setTrafficData(byte[] data);

  boolean isRouteAvailable();

  /**
   * Single-method callback taking a float progress, used by setRoutePointsWithProgress.
   */
  interface OnProgressListener {
    void onProgress(float progress);
  }

  /**
   * Single-method callback reporting whether a switch succeeded and with which NaviRoute,
   * registered through setRouteSwitchListener.
   */
  interface OnRouteSwitchListener {
    void onRouteSwitched(boolean success, NaviRoute route);
  }
}
