package com.didi.sdk.business.core.broadorder.api.filter;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/**
 * 筛选所需的数据源
 *
 */
public interface FilterDataSource {

    /**
     * A shared constant on the interface, so every implementation reports the same value.
     */
    int SOURCE_TYPE = 2;

    /** The last reason listening was blocked, shared by the filters. */
    OrderFilter CURRENT = OrderFilterFactory.create();

    static OrderFilter getInstance() {
        return CURRENT;
    }

    /** The order is broadcast on its own, not in a serial list. */
    boolean isSingle();

    int getSeatCount();

    int getMinDistance();

    int getFreighterType();

    boolean isFreighter();

    boolean isHugeFreighter();

    boolean isFreighterMultiple();

    /**
     * Each order supplies its own expiry and assignment flags, and a filter can exclude orders
     * based on them.
     */
    boolean isExpired();

    int getOrderType();

    int getProductId();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    /**
     * The order's point list, separate from the start and end points returned above.
     */
    List<MapServiceProvider.Poi> getPoiList();

    boolean isCarpool();

    String getOrderId();

    String getPhone();

    String getTitle();

    String getSubtitle();

    boolean isAssigned();

    boolean isReservation();

    boolean isTransferred();

    boolean isUnderConstruction();
}
