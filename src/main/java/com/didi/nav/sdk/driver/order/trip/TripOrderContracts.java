/*
 * Groups the contracts a trip-order screen uses. TripView exposes its top and bottom containers,
 * its map, its tip and its collapsible bottom panel. RouteRequestListener asks for a route between
 * pickup and drop-off points with optional pass points. TripStateListener receives route updates,
 * state codes, tip types and page indices. Because TripView also extends
 * PassengerLocator.PassengerInfoSource, any trip view can be handed to a passenger locator or to
 * PassengerLocationSwitch as the source of passenger data.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.base.NavState;
import com.didi.nav.sdk.common.base.RouteRequest;
import com.didi.nav.sdk.common.utils.RouteHelper;
import com.didi.nav.sdk.driver.BaseView;
import com.didi.nav.sdk.driver.psglocation.PassengerLocator;
import com.didi.nav.sdk.map.NavMapView;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

/**
 * Only a holder for the nested interfaces; it declares no state or behavior of its own.
 */
public class TripOrderContracts {

    /**
     * Implementations must also supply getPassengerInfos(). PassengerLocationPoller reads it on
     * every polling cycle when this view is set as its info source, and PassengerLocationSwitch
     * reads it to decide whether polling is allowed at all.
     */
    public interface TripView<T> extends BaseView<T>, PassengerLocator.PassengerInfoSource {

        /**
         * 获取底部区域的容器view
         *
         * @return 返回底部区域容器
         */
        ViewGroup getBottomContainer();

        /**
         * 获取状态监听器
         *
         * @return 返回状态监听器
         */
        NavState.Listener getStateListener();

        /**
         * 获取地图相关的状态监听器
         *
         * @return 返回地图状态监听器
         */
        NavState.Listener getMapStateListener();

        /**
         * 获取地图View
         */
        @Override
        NavMapView getMapView();

        /**
         * 获取顶部区域的容器view
         *
         * @return 返回顶部区域容器
         */
        ViewGroup getTopContainer();

        /**
         * 设置tip文案
         *
         * @param tip 文案
         */
        void showTip(String tip);

        /**
         * 隐藏tip
         */
        void hideTip();

        /**
         * 获取当前的tip类型
         *
         * @return 返回当前的tip类型
         */
        int getTipType();

        /**
         * 设置底部是否显示
         */
        void setBottomVisible(boolean visiable);

        /**
         * 折叠底部
         */
        void collapse();

        /**
         * 展开底部
         */
        void expand();

        /**
         * 重置Panel
         */
        void reset();

        /**
         * 获取当前panel的状态
         */
        int getCurrentState();

        /**
         * 获取当前panel的模式
         */
        int getLayoutMode();

        /**
         * 设置路线监听
         */
        void setRouteListener(RouteHelper.RouteListener mRouteListener);

        /**
         * 设置是否可点击
         */
        void setClickable(boolean b);

        /**
         * 设置展开的布局
         */
        void setExpanded(boolean isExpanded, int contentMode);

        /**
         * 设置 标题
         *
         * @param title 标题
         */
        void setTitle(String title);
    }

    /**
     * The route result comes back through the supplied RouteRequest.Callback rather than a return
     * value, so the answer may arrive after requestRoute has returned.
     */
    public interface RouteRequestListener {
        void requestRoute(final NaviPoi pickPoi, final NaviPoi dropPoi, final List<DriverRouteParamReq.PassPoint> passPoints,
                          final RouteRequest.Callback callback);
    }

    /**
     * Receiving side of the trip state: route data, state code, tip type and page index are pushed
     * in through setters, and hasRoute lets callers ask whether a route is present before acting
     * on it.
     */
    public interface TripStateListener {

        /**
         * 更新路线行中的数据
         *
         * @param newRoute 新路线数据
         */
        void updateRoute(NaviRoute newRoute);

        /**
         * 清除路线
         */
        void clearRoute();

        /**
         * 设置当前的状态数据
         *
         * @param stateCode 状态数据
         */
        void setState(int stateCode);

        /**
         * 设置tip类型
         *
         * @param tipType 当前的tip类型
         */
        void setTipType(int tipType);

        /**
         * 重置状态数据
         */
        void resetState();

        /**
         * 设置页面信息
         */
        void setPageIndex(int pageIndex);

        /**
         * 是否有路线
         */
        boolean hasRoute();
    }

}
