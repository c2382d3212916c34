/*
 * Read-only view of one order that merges the IM and order-service order contracts and adds status
 * flags, ids, driver details, start, end and nearby points, and type codes.
 */
package com.didi.sdk.business.api.serving.order;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderServiceProvider;

import java.util.List;

public interface OrderInfo extends IMServiceProvider.IMOrder, OrderServiceProvider.Order {

    /**
     * TYPE_SPECIAL and TYPE_NORMAL share the value 1, so a comparison against either constant
     * matches the same orders.
     */
    int TYPE_SPECIAL = 1;
    int TYPE_NORMAL = 1;
    int TYPE_NONE = 0;

    boolean isCancelable();

    boolean isCallable();

    boolean isAutoAssign();

    boolean isOrderFinished();

    boolean isChangeRouteAllowed();

    boolean isRouteChanged();

    boolean isSafetyOn();

    boolean isInsured();

    String getOrderId();

    /**
     * Redeclared from the inherited order contracts so both parent interfaces resolve to this one
     * method.
     */
    @Override
    int getOrderStatus();

    int getServiceType();

    boolean isEvaluated();

    boolean isDriverArrived();

    String getDriverPhone();

    String getDriverId();

    boolean isWaiting();

    boolean isPaid();

    boolean isPrepaid();

    boolean isRated();

    boolean isTipped();

    boolean isNavigating();

    boolean isCarpool();

    boolean isShared();

    boolean isVipOrder();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    List<MapServiceProvider.Poi> getNearbyPois();

    @Override
    int getOrderType();

    int getBusinessId();

    boolean isSecondary();
}
