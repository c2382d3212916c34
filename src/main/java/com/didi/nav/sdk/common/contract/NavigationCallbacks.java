/*
 * Declares two paired contracts and their callback types, with no behaviour beyond a few default
 * methods and constants. NavigationView is a BaseView parameterized by NavigationControl.
 * NavigationControl takes a view through attachTo(ViewGroup, NavigationView) and returns one from
 * getNavigationView, so each side is typed against the other. NavigationControl also takes
 * listeners and providers, each declared as one of its nested interfaces and each set through its
 * own single-argument setter. Every field is an interface constant, implicitly public static
 * final, so the types share no mutable state.
 */
package com.didi.nav.sdk.common.contract;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapListener;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.RouteSegment;
import com.didi.map.sdk.assistant.WakeCallback;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.BaseView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.assistant.AssistantInfo;
import com.didi.nav.sdk.common.model.ArrivalCallback;
import com.didi.nav.sdk.common.model.CardPanel;
import com.didi.nav.sdk.common.model.GuideConfig;
import com.didi.nav.sdk.common.model.GuideData;
import com.didi.nav.sdk.common.model.GuideState;
import com.didi.nav.sdk.common.model.StateReader;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.info.RemainTrafficInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCameraInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationAction;
import com.didi.navi.outer.navigation.NavigationEvent;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.navi.outer.navigation.VoiceEvent;
import com.didi.navi.outer.navigation.route.PoiCallback;
import com.didi.navi.outer.navigation.route.RouteCallback;
import com.didi.navi.outer.navigation.route.RouteChangeListener;
import com.didi.navi.outer.navigation.route.RouteInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The view and control contracts are nested interfaces, which are implicitly public and static.
 * They are referenced as NavigationCallbacks.NavigationView and
 * NavigationCallbacks.NavigationControl, and can be implemented without implementing this outer
 * interface.
 */
public interface NavigationCallbacks {

    /**
     * Four distinct ints, 1 through 4. NavigationView and NavigationControl do not extend
     * NavigationCallbacks, so their implementers do not inherit these names and must qualify them,
     * while code inside this interface can use them bare.
     */
    int STATE_A = 1;
    int STATE_B = 2;
    int STATE_C = 3;
    int STATE_D = 4;


    /**
     * Display-side contract, tied to NavigationControl through BaseView's type argument.
     * ViewListener, nested at its end, is the callback type that the control also accepts through
     * setControlListener.
     */
    interface NavigationView extends BaseView<NavigationControl> {

        /**
         * Eight names but only three values. TYPE_A, TYPE_C and TYPE_D are all 1, TYPE_B, TYPE_E
         * and TYPE_F are all 2, and TYPE_G and TYPE_H are both 3. A receiver cannot tell which
         * name was passed, and one switch cannot hold two same-valued names as separate case
         * labels, because Java rejects duplicate case constants.
         */
        int TYPE_A = 1;
        int TYPE_B = 2;
        int TYPE_C = 1;
        int TYPE_D = 1;
        int TYPE_E = 2;
        int TYPE_F = 2;
        int TYPE_G = 3;
        int TYPE_H = 3;
        

        String getLabel();
        void setLabelStyle(int style);
        /**
         * The default body does nothing, so an implementer that does not override it ignores the
         * text, unlike the abstract setters here, which every implementer must supply.
         */
        default void setLabel(String text) {}
        void setLabelVisible(boolean visible);
        void clearLabelText();
        void resetIcon();

        void hideIcon();
        void refreshIcon();
        void setIconUrl(String url);
        void setIconVisible(boolean visible);

        boolean isIconVisible();
        void clearText();
        void resetProgress();
        void clearCompass();

        RoadConditionView getRoadCondition();
        void setRoadConditionVisible(boolean visible);
        void clearBadge();
        void setBadgeVisible(boolean visible);
        void resetBadge();
        void resetStatus();
        void setStatusVisible(boolean visible);
        void resetLocation();
        int getStyle();
        void clearAlert();
        void setAlertVisible(boolean visible);
        View getAnchorView();
        void setAnchorVisible(boolean visible);
        void clearAnchor();
        void clearProgress();
        void setProgressVisible(boolean visible);
        void clearDetail();
        void clearSubtitle();
        int getDetailCount();
        void setDetailVisible(boolean visible);
        boolean isDetailVisible();
        void clearMarker();
        void setMarkerVisible(boolean visible);
        void resetMarker();
        void clearFlag();
        void resetFlag();
        void setFlagVisible(boolean visible);

        boolean isFlagVisible();
        void clearHint();
        void resetHint();
        void clearFooter();
        void setFooterVisible(boolean visible);
        void clearHeader();
        void setHeaderVisible(boolean visible);
        void resetHeader();
        boolean isHeaderShown();
        int getHeaderHeight();
        /**
         * Returns 0 unless overridden, whereas getHeaderHeight has no default, so an implementer
         * may leave this one out and still compile.
         */
        default int getFooterHeight() { return 0; }

        void resetFooter();
        void clearTitle();

        void setTitleVisible(boolean visible);
        void resetTitle();
        void clearDivider();
        void setDividerVisible(boolean visible);
        void resetDivider();
        String getText();
        void setTextSize(int size);
        /**
         * Unlike setPaddingPx below, the third argument is a float, so an int passed there widens
         * to float implicitly.
         */
        void setPadding(int left, int top, float right);
        void setPaddingPx(int left, int top, int right);

        /**
         * No-op by default, like setBitmapWithText and setSpeedAction. An implementation that
         * needs them must override them, and callers get no signal when it did not.
         */
        default void setActionItem(int index, NavigationAction action, String label) {}
        void setBitmaps(Bitmap current, Bitmap next);


        default void setBitmapWithText(Bitmap bitmap, String text, String icon) {}
        void attachView(View view);

        /**
         * Eleven positional arguments. ttl and resId are longs, priority, layer and mode are ints,
         * and expired, interruptible and required are booleans. Arguments of the same type can be
         * swapped without a compile error, so their order must match exactly.
         */
        void showCard(ViewGroup parent, long ttl, String text, int priority, int layer, boolean expired,
                      int mode, boolean interruptible, boolean required, long resId, DynamicRouteListener.TextParam extra);

        /**
         * Sizing is reported back through CardPanel.CardListener. duration is an int and flags a
         * long, and text, color and icon are three adjacent Strings that the compiler cannot tell
         * apart.
         */
        void showCardWithListener(ViewGroup parent, CardPanel.CardListener sizeListener,
                                  boolean stay, int duration, String text, String color, String icon, long flags, int position);

        /**
         * Takes a root container, an enabled flag, two longs (groupId and style) and three
         * adjacent Strings (title, action, iconUrl) whose order must match the implementation.
         */
        void showCardSimple(ViewGroup root, boolean enabled, long groupId, String title,
                            String action, int actionMode, String iconUrl, long style);

        void setViewListener(ViewListener listener);
        void setGuideData(GuideData data);
        void setGuideState(GuideState state);
        void setGuideConfig(GuideConfig config);
        void setTrafficCause(TrafficCauseInfo info);

    /**
     * Though indented less, these members sit inside NavigationView's braces, so they are abstract
     * methods of the view, not of the outer interface.
     */
    void setTextValue(String text);
    String getTag();
    void setTagIndex(int index);
    void setTextWithSize(String text, int size);
        void setTexts(String first, String second);
        void setTextVisible(String text, boolean visible);
    /**
     * Both facility setters take a concrete ArrayList rather than List, so a list from
     * Arrays.asList or List.of must first be copied into an ArrayList.
     */
    void setFacilities(ArrayList<NavHighwayFacility> list);

        void setFacilityList(ArrayList<NavHighwayFacility> list);
        void setActive(boolean active);
        void setActiveLevel(boolean visible, int level);
        void setActiveLevelText(boolean visible, int level, String text);
        void setActiveLevelFlag(boolean visible, int level, boolean active);
        void setSpeedInfo(boolean visible, NavSpeedInfo info);
        default void setSpeedAction(boolean visible, NavigationAction action) {}
        void showWake(boolean visible, String text, AssistantInfo info, boolean enabled,
                      WakeCallback callback, WakeScene scene, boolean restore);
        void setWakeText(boolean visible, String text, String stopText);
        void setWakeFlag(boolean visible, String wakeword, boolean enabled);
        void setWakeBoth(boolean enabled, boolean visible);
        void setWakeAll(boolean enabled, boolean visible, boolean active);
        boolean dispatchKey(int keyCode, KeyEvent event);
        View wrapView(View root);
        void setTagText(String text);
        void setEnabled(boolean enabled);
        void setEnabledLevel(boolean enabled, int level);
        void setEnabledLevelFlag(boolean enabled, int level, boolean active);
        void setEnabledBoth(boolean enabled, boolean visible);
        void onExploreCameraEvent(List<ExploreCameraInfo> cameras);

        /**
         * Has three abstract methods, so unlike the single-method callbacks in NavigationControl
         * it cannot be written as a lambda.
         */
        interface ViewListener {
            void onControlEvent();
            void onControlSelected(int index);
            void onControlChanged(int value);
        }
    }

    /**
     * Driving-side contract: route, map camera and overlay operations. It takes the view through
     * attachTo and returns it through getNavigationView. Its callbacks arrive through the setters
     * whose types are nested at the end.
     */
    interface NavigationControl {

        /**
         * A String, not an int, so it is compared with equals rather than ==, and it cannot be
         * passed where the int constants below are expected.
         */
        String DEFAULT_CODE = "999";

        /**
         * MODE_CAR through MODE_NORTH take the values 1 to 4, and OPTION_FIRST through
         * OPTION_THIRD reuse 1 to 3. An int of 2 therefore matches both MODE_FOLLOW and
         * OPTION_SECOND, and its meaning depends on the method that receives it.
         */
        int MODE_CAR = 1;
        int MODE_FOLLOW = 2;
        int MODE_HEADING = 3;
        int MODE_NORTH = 4;
        int OPTION_FIRST = 1;
        int OPTION_SECOND = 2;
        int OPTION_THIRD = 3;

        void resumeNavigation();
        void pauseNavigation();
        void stopNavigation();
        void refreshRoute();

        boolean isNavigating();
        void clearRoute();
        String getRouteId();
        RouteInfo getRouteInfo();
        /**
         * This method, setRouteVisible, getRemainTrafficInfo and setActiveRoute key a route by a
         * long tag, the same element type as the List<Long> from getRouteIds. getRouteId, by
         * contrast, returns a String.
         */
        List<TrafficEventRoutePoint> getTrafficEventPoints(long tag);

        void showRoute();
        void setRouteStyle(int style);
        void setRouteVisible(long tag, boolean visible);

        void setRouteName(String name);
        void setRouteEnabled(boolean enable);

        void clearOverlay();
        /**
         * No-op by default. setDestinationVisible and setElementCallback follow the same pattern,
         * so leaving them out compiles but has no effect.
         */
        default void setOverlayVisible(boolean visible) {}

        String getCarIconUrl();
        void setCarIconVisible(boolean visible);

        void setMapRotating(boolean rotating);
        boolean isMapRotating();
        String getTtsText();
        RemainTrafficInfo getRemainTrafficInfo(long tag);
        void clearRemainInfo();
        void setTtsVoice(String voice);
        void setTtsEnabled(boolean enabled);

        boolean hasFeature(int flags);
        String getDestinationName();

        default void setDestinationVisible(boolean visible) {}

        int getProgress();
        void setCompassEnabled(boolean enabled);
        boolean isCompassEnabled();
        void resetZoom();
        void setZoomLevel(int level);
        void setZoomEnabled(boolean enabled);

        void clearHighlight();
        void setHighlightIndex(int index);
        void setHighlightText(String text);
        void setHighlightVisible(boolean visible);

        void refreshNaviInfo();
        boolean updateNaviInfo(boolean update);
        void resetCamera();
        void setCameraTag(String tag);
        void setCameraEnabled(boolean enabled);
        boolean hasCameraMode(int flags);
        String getNaviVersion();
        LatLng getCurrentLocation();
        void setLocationVisible(boolean visible);
        boolean isRouteLoaded();
        NavigationAdapter.ViewMode getViewMode();
        void setViewModeEnabled(boolean enabled);
        void clearBubble();
        void setBubbleStyle(int style);
        void setBubbleVisible(boolean visible);
        boolean hasBubble(String tag);
        void resetPoi();
        void setPoiIndex(int index);
        void setPoiVisible(boolean visible);
        boolean isPoiSelected(String tag);
        PoiStatus getPoiStatus();
        void setPoiStatusEnabled(boolean enabled);

        void setArrivalMode(int mode);
        ArrivalCallback getArrivalCallback(String tag);
        void clearArrivalCallbacks();
        boolean isArrivalShown();

        void hideTrafficInfo();
        void setArrivalEnabled(boolean enabled);
        boolean isTrafficInfoVisible();
        String getLaneInfo();
        void setTrafficInfoVisible(boolean visible);
        void setLaneInfoVisible(boolean visible);
        boolean isLaneInfoVisible();
        void resetSpeed();
        void setSpeedText(String s);
        void setSpeedVisible(boolean visible);
        boolean hasSpeedLimit(int limit);
        void clearNotice();
        void setNoticeLevel(int level);
        void setNoticeVisible(boolean visible);
        String getNoticeText();
        int getStepCount();
        void setSoundMuted(boolean muted);
        boolean isSoundMuted();

        void setAutoZoom(boolean enabled);

        boolean isAutoZoom();
        void resetLayout();

        void clearVoice();
        void setVoiceIndex(int index);
        void setVoiceEnabled(boolean visible);

        void setTrafficLightVisible(boolean visible);
        boolean isTrafficLightVisible();

        void setRefreshInterval(int interval);
        void setRefreshEnabled(boolean refresh);
        boolean isRefreshing();
        void hideBackground();
        void setBackgroundColor(int color);
        void setBackgroundUrl(String url);
        void setBackgroundVisible(boolean visible);
        void clearWidgets();
        void setWidgetIndex(int index);
        void setWidgetVisible(boolean visible);

        float getScale();
        void setScaleEnabled(boolean visible);
        boolean isTrafficOn();

        String getEtaText();
        void setEtaVisible(boolean visible);
        String getDistanceText();

        int getIndexOf(int line);
        void resetIndex();

        void setIndexEnabled(boolean index);

        void resetListeners();
        void setListenerLevel(int level);
        void setListenerTag(String tag);
        void setListenerEnabled( boolean enabled);

        void setOfflineMode(boolean enabled);
        boolean isOfflineMode();

        int getSegmentLength(int segmentIndex);
        void clearSegments();
        void setSegmentsVisible(boolean visible);

        void setNightMode(boolean enabled);
        boolean isNightMode();

        /**
         * Returns MODE_HEADING, which is 3, unless an implementation overrides it. The value lies
         * in the same 1 to 4 range as the other MODE constants.
         */
        default int getDefaultMode() {
            return MODE_HEADING;
        }

        /**
         * Mixes a double zoom and tilt with two PointF corners. Swapping swPoint and nePoint still
         * compiles, since both are PointF.
         */
        void setCameraBounds(double zoom, PointF swPoint, PointF nePoint, double tilt);

        void setCameraMode(int index);
        /**
         * Takes padding in left, top, right, bottom order, as zoomTo and setMargins do, but not as
         * showBounds and showSegmentsFull do.
         */
        void setCameraPadding(int left, int top, int right, int bottom);
        void setRouteCallback(int line, RouteCallback callback);

        void setActiveRoute(long tag);
        void setActiveRouteVisible(long tag, boolean visible);

        void setClickListener(View.OnClickListener listener);
        void attachTo(ViewGroup view);

        /**
         * This overload of attachTo also passes the NavigationView, the counterpart that
         * getNavigationView returns. The single-argument form receives only the container.
         */
        void attachTo(ViewGroup view, NavigationView navigationView);
        void setPoi(NaviPoi poi);
        void setPoiWithCallback(NaviPoi poi, PoiCallback callback);
        void setPoiWithTag(NaviPoi poi, String tag);
        default void setElementCallback(MapElement element) {}
        void setMapListener(MapListener listener);
        void setLocation(LatLng latLng);
        void setViewMode(NavigationAdapter.ViewMode viewMode);
        void setViewModeAnimated(NavigationAdapter.ViewMode viewMode, boolean animate);
        void setSizeListener(SizeListener sizeListener);
        void setTrafficDialogListener(TrafficDialogListener listener);
        void setSegmentsProvider(SegmentsProvider provider);
        void setActionListener(ActionListener listener);
        void setStatusFlags(StatusFlags statusFlags);
        void setArrivalNotifier(ArrivalNotifier listener);
        void setStateListener(StateListener listener);

        /**
         * Takes the nested PlaybackState, not the StateReader model type that
         * StateListener.onStateChanged receives, despite the setter's name.
         */
        void setStateReader(PlaybackState reader);
        void setBooleanListener(BooleanListener changedListener);
        void setTextCallback(TextCallback entity);
        void setVoiceListener(VoiceListener listener);
        /**
         * Takes the nested ArrivalObserver, while getArrivalCallback(String) returns the imported
         * ArrivalCallback model type, so this getter and setter deal in different types.
         */
        void setArrivalCallback(ArrivalObserver listener);
        void setValueProvider(ValueProvider provider);
        void setRouteListener(RouteListener listener);
        void setRefreshable(Refreshable refreshable);
        void setVisibilityListener(VisibilityListener listener);
        /**
         * Registers a NavigationView.ViewListener on the control side, the same type the view
         * accepts through setViewListener.
         */
        void setControlListener(NavigationView.ViewListener listener);
        void setDynamicRouteListener(DynamicRouteListener listener);
        void setMissionListener(NaviMissionListener listener);
        void setRouteChangeListener(RouteChangeListener listener);
        void setTextListener(NavigationEvent event, String tag);
        void setDidiLocation(DIDILocation location);
        void setMessage(String message);
        void setDriverRouteParams(List<DriverRouteParamReq.RouteParam> params);
        /**
         * padding, topInset and bottomInset follow the route index. All four are ints, so the
         * compiler does not check their order.
         */
        void showSegments(List<RouteSegment> segments, int routeIndex, int padding, int topInset, int bottomInset);

        void showSegmentsWithPoints(List<RouteSegment> segments, List<LatLng> points, int line);
        /**
         * Paddings come in left, right, top, bottom order, with an int animate between top and
         * bottom. For example, for 10 left, 20 right, 30 top and 40 bottom with animate 1, the
         * call is showBounds(bounds, 10, 20, 30, 1, 40). The same padding through zoomTo is
         * zoomTo(bounds, 10, 30, 20, 40, state).
         */
        void showBounds(List<DidiMap.ViewBounds> bounds, int paddingLeft, int paddingRight, int paddingTop, int animate, int paddingBottom);
        /**
         * Combines the segments, points and line of showSegmentsWithPoints with bounds. Paddings
         * come in showBounds' left, right, top, bottom order, but there is no animate argument.
         */
        void showSegmentsFull(List<RouteSegment> segments, List<LatLng> points,
                              int line, List<DidiMap.ViewBounds> bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom);
        /**
         * setActive is declared twice here, once with a boolean and once with a boolean plus a
         * String tag. The argument list picks the overload, so setActive(true) and setActive(true,
         * tag) reach different methods.
         */
        void setActive(boolean active);
        void setFitEnabled(boolean visible);
        void setFitMode(boolean enabled, int index, String tag);
        void setFitTag(boolean fitToView, String tag);
        /**
         * Six positional booleans whose names pair up. Swapping any two compiles silently, so
         * their order must follow the implementation.
         */
        void setFitOptions(boolean animate, boolean enabled,
                           boolean animate1, boolean enabled2,
                           boolean animate2, boolean enabled3);


        boolean canHandleRoute(NavigationEvent event);
        boolean startWake(String tag, boolean back, WakeCallback listener, WakeScene text, boolean restore);

        NavigationView getNavigationView();
        /**
         * Route keys come back as boxed Longs. Comparing two elements with == compares references,
         * so use equals or unboxing to test equality.
         */
        List<Long> getRouteIds();
        boolean isReady();

        int getStatus();

        boolean isBusy();

        boolean isLoaded();

        void setType(int type);
        void setMargins(int left, int top, int right, int bottom);
        void setTimeout(long value);
        void setTimeoutEnabled(long seconds, boolean enable);

        void setOnClick(View.OnClickListener listener);
        void moveTo(LatLng destLatLng);
        void changeViewMode(NavigationAdapter.ViewMode viewMode);
        void setName(String name);
        void setNodes(List<NavigationNodeDescriptor> nodeDescriptors);
        /**
         * Paddings come in left, top, right, bottom order, followed by a lineState int; showBounds
         * uses a different order.
         */
        void zoomTo(List<DidiMap.ViewBounds> boundsList, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int lineState);
        void setActive(boolean active, String tag);

        /**
         * Returns -1 unless an implementation overrides it.
         */
        default int getErrorCode() {
            return -1;
        }
        TrafficCauseInfo getTrafficCause();

        void release();

        int getPriority();

        /**
         * RouteListener, SegmentsProvider, TextCallback, Refreshable, ValueProvider,
         * VisibilityListener, BooleanListener and SizeListener each declare exactly one abstract
         * method, so each can be passed to its setter as a lambda or method reference.
         */
        interface RouteListener {
            void onRouteEvent(NavigationEvent event);
        }

        interface SegmentsProvider {
            List<RouteSegment> getSegments();
        }

        /**
         * Has two methods, so it is not a lambda target. It receives the imported StateReader,
         * which is unrelated by type to the nested PlaybackState.
         */
        interface StateListener {
            void onStateChanged(StateReader status);
            void onStateTag(String text);
        }

        interface TextCallback {
            void onTextChanged(String text);
        }


        /**
         * ArrivalObserver and ArrivalNotifier each have a start, an info and an end callback.
         * Their info callbacks differ: this one takes the info plus a boolean, the other a String
         * plus the info. They are registered through setArrivalCallback and setArrivalNotifier.
         */
        interface ArrivalObserver {
            void onArrivalStart();
            void onArrivalInfo(NavArrivedEventBackInfo info, boolean enabled);

            void onArrivalEnd();

        }

        interface ArrivalNotifier {
            void onArrive();
            void onArriveInfo(String text, NavArrivedEventBackInfo info);
            void onArriveDone();
        }

        /**
         * The two String parameters of onVoiceText, text2 then text, are positional, so callers
         * and implementers must agree on their order.
         */
        interface VoiceListener {
            void onVoiceStart();

            void onVoiceLost(NavLostVoicesInfo info);
            void onVoiceEvent(VoiceEvent event);
            void onVoiceText(String text2, String text);

        }
        interface ActionListener {
            void onAction(String text);
            void onActionWithText(NavigationEvent event, String info);
        }

        /**
         * Two methods deliver a MapElement, one a bare visibility flag and one a
         * ClickBlockBubbleParam; implementers must supply all four.
         */
        interface TrafficDialogListener {
            void onElementVisibilityChanged(MapElement element, boolean enabled);
            void onElementClick(MapElement element);
            void onVisibilityChanged(boolean visible);
            void onNotifyTrafficDialogEvent(ClickBlockBubbleParam param);

        }
        interface Refreshable {
            void refresh();
        }

        /**
         * Offers three independent boolean queries plus pausePlayback. The type does not relate
         * the queries, so a caller combining them checks each one.
         */
        interface PlaybackState {
            boolean isPlaying();
            void pausePlayback();
            boolean isPaused();
            boolean isStopped();
        }

        /**
         * Five boolean queries and three void mutators (enableFlag, disableFlag, resetFlag). Set
         * through setStatusFlags, it lets the control both read and change these flags.
         */
        interface StatusFlags {
            boolean isEnabledFlag();
            boolean isVisibleFlag();
            void enableFlag();
            void disableFlag();
            boolean isActiveFlag();
            void resetFlag();
            boolean isPending();
            boolean isDone();
        }

        interface ValueProvider {
            int getValue();

        }

        interface VisibilityListener {
            void onChanged(boolean visible);
        }

        interface BooleanListener {
            void onChanged(boolean changedListener);
        }
        /**
         * Both arguments are ints, a length then a status, so swapping them compiles unnoticed.
         */
        interface SizeListener {
            void onSizeChanged(int changedLength, int status);
        }

    }

}
