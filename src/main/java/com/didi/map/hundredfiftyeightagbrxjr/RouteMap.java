/*
 * Contract for showing and driving a navigation route on a map, extending NaviBase. Callers bind a
 * DidiMap or MapView and feed it route points, segments, raw data or alternatives. They can then
 * toggle the route, car, traffic and tracking line and move the camera. They can also query state
 * such as route length, car position, route count and whether a point lies on the route.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapElement;
import com.didi.map.outer.model.RouteOverlay;
import com.didi.map.outer.model.RouteSegment;
import com.didi.navi.outer.NaviBase;
import com.didi.navi.outer.NaviInfo;
import com.didi.navi.outer.json.JsonConfig;
import com.didi.navi.outer.navigation.NaviMarker;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviSettings;
import com.didi.map.navigation.listener.NavigationCallback;

import java.util.List;

public interface RouteMap extends NaviBase {

	float getZoomForPoints(List<LatLng> points);

	void removeCar();

	void setNaviMode(int mode);

	void setRouteTag(String tag);

	void setTransparent(boolean isTransparent);

	boolean isZoomEnoughForNavi();

	void destroy();

	void setRouteNames(List<String> names);

	void setRouteCarWorking(boolean isEnable);

	void enterNaviState();

	void startDefaultAnimation();

	void removeTrackingLine();

	void setRouteOverlayVisible(boolean isVisible);

	void stopDefaultAnimation();

	void setIsSupportRouteEqualLaneSection(boolean isSupport);

	void setNightMode(boolean isNight);

	boolean isZoomEnoughForCruise();

	long getRouteId();

	void setCarVisible(boolean isVisible);

	void closeMapRoadFilter();

	void setTrafficVisible(boolean isVisible);

	/**
	 * One of four tracking-line calls, with addTrackingLine, updateTrackingLine and
	 * removeTrackingLine, and isMapSupportTrackingLine is the matching capability query.
	 */
	void addTrackingLineSource();

	boolean isMapSupportTrackingLine();

	LatLng getCarPosition();

	int getRouteCount();

	List<DoublePoint> getRouteScreenPoints();

	void setAutoZoom(boolean autoZoom);

	boolean isNavigating();

	void showRoute();

	void hideRoute();

	boolean isRouteVisible();

	void clearRoutes();

	RouteOverlay getRouteOverlay();

	/**
	 * Converts the package's own RouteInfo record into the NaviRoute type that
	 * setRouteAlternatives and setRouteEnable take.
	 */
	NaviRoute toNaviRoute(RouteInfo info);

	void reset();

	void setCurrentRouteIndex(int index);

	void updateCarView(int netTypes, int netScore);

	void setMapPadding(int left, int top, int right, int bottom);

	void setMapListener(DidiMap.MapListener listener);

	void moveCamera(DidiMap map, LatLng center, float zoom);

	/**
	 * Paired with releaseDidiMap, which takes the same map and flag arguments.
	 */
	void setDidiMap(DidiMap map, boolean enable);

	/**
	 * Paired with detachMapView for the same MapView.
	 */
	void attachMapView(MapView mapView);

	/**
	 * Deprecated, and moveCameraTo takes the same center and zoom plus a duration.
	 */
	@Deprecated
	void animateTo(LatLng center, float zoom);

	void moveCameraTo(LatLng center, float zoom, int duration);

	void updateCarPosition(LatLng position, int direction, int accuracy, float speed);

	void addMapElement(MapElement element);

	void setNaviInfo(NaviInfo info);

	void setJsonConfig(JsonConfig config);

	void setNavigationCallback(NavigationCallback callback);

	/**
	 * Takes the main route and its list of alternatives in one call.
	 */
	void setRouteAlternatives(NaviRoute route, List<NaviRoute> routeAlternatives);

	void setRouteEnable(NaviRoute route, boolean enable);

	void setNaviMarker(NaviMarker marker);

	void setNaviSettings(NaviSettings settings);

	void setRouteName(String name);

	void setRouteLabel(String label, int type);

	void addTrackingLine(List<LatLng> coordinates);

	/**
	 * Points and segments are passed together here and to getRouteLength, so the same pair can be
	 * drawn and measured.
	 */
	void setRoutePoints(List<LatLng> points, List<RouteSegment> segments);

	void setShowArrowIcon(boolean isShow);

	void setRouteData(byte[] data);

	boolean isPointOnRoute(LatLng point);

	float getRouteLength(List<LatLng> points, List<RouteSegment> segments);

	void refreshRoute();

	void setStateChanged(int stateType);

	void releaseDidiMap(DidiMap map, boolean enable);

	void detachMapView(MapView mapView);

	void removeMapElement(MapElement element);

	void updateTrackingLine(List<LatLng> coordinates);

	void setZoomOut(boolean zoomOut);

	boolean hasRoute(String routeId);
}
