package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.filter.OrderFilter;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.annotation.ServiceApi;

/**
 * 听单过滤: a check that may stop the driver listening for broadcast orders. Implementations are
 * listed in the service registry; each records in its {@link OrderFilter} why it blocked.
 */
@ServiceApi
public interface BroadOrderFilter {

    /** True blocks listening. */
    boolean filter(Object args);

    /**
     * Read after filter returns true, to learn the type, code and source of the block.
     */
    OrderFilter getFilter();

    /** The filter type reported with the block, or null for none. */
    DriverOrderFilterType getType();
}
