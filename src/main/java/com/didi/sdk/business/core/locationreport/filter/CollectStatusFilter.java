/*
 * SPI-registered BroadOrderFilter that decides whether coordinate-stream order listening should be
 * blocked, returning true to block; args is not read. Checks run in a fixed order: Apollo switch,
 * disallowed top page, order-filter mode settings, then ongoing broadcast, and the first match
 * decides. A block records type, code and source on the shared FilterDataSource singleton before
 * returning, so readers of that singleton see the latest reason.
 */
package com.didi.sdk.business.core.locationreport.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.core.broadorder.api.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.filter.FilterDataSource;
import com.didi.sdk.business.core.broadorder.api.filter.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.filter.OrderFilterFactory;
import com.didi.sdk.business.core.locationreport.ReportLogger;
import com.didi.sdk.business.core.locationreport.ReportSwitch;
import com.didi.sdk.business.core.modesettings.api.ModeSettings;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.spi.annotation.ServiceImpl;

@ServiceImpl(api = BroadOrderFilter.class)
public class CollectStatusFilter implements BroadOrderFilter {

    private static final String TAG = "CollectStatusFilter -> ";
    private final OrderFilter filter = OrderFilterFactory.create();

    @Override
    public boolean filter(Object args) {
        // With the switch on, this filter is bypassed: it never blocks and leaves FilterDataSource
        // untouched.
        if (ReportSwitch.isApolloOn()) {
            ReportLogger.log(TAG, "坐标流听单状态判断 未应用!! (Apollo开关已打开)");
            return false;
        }

        // 判断 当前页面是否允许听单
        FragmentActivity activity = AppContextProvider.getInstance().getTopActivity();
        // A null top activity skips this check instead of blocking.
        if (activity != null && !BroadOrderManager.getInstance().isPageAllowed(activity)) {
            // 拦截设置
            ReportLogger.log(TAG, "坐标流听单状态判断 -> 不应该听单! (当前页面不听单：" + activity.getClass().getName() + ")");
            // Source 1 marks the page check and source 2 the mode-settings check; both use code
            // 1002.
            FilterDataSource.getInstance().setType(1)
                    .setCode(1002)
                    .setSource(1);
            return true;
        }

        // 判断是否在筛单页面
        if (ModeSettings.getInstance().isAllowed()) {
            // 拦截设置
            ReportLogger.log(TAG, "坐标流听单状态判断 -> 不应该听单! (位于筛订单页面)");
            FilterDataSource.getInstance().setType(1)
                    .setCode(1002)
                    .setSource(2);
            return true;
        }

        // 判断当前是否存在订单
        if (BroadOrderManager.getInstance().isBroadcasting()) {
            // 拦截设置
            ReportLogger.log(TAG, "坐标流听单状态判断 -> 不应该听单! (正在播单)");
            FilterDataSource currentSource = BroadOrderManager.getInstance().getCurrentSource();
            // Listening is blocked either way, but with no current source FilterDataSource keeps
            // its previous values; otherwise the code is 1003 for a single source, 1004 for any
            // other, with source 4.
            if (currentSource != null) {
                FilterDataSource.getInstance().setType(1)
                        .setCode(currentSource.isSingle() ? 1003 : 1004)
                        .setSource(4);
            }
            return true;
        }

        return false;

    }

    @Override
    public OrderFilter getFilter() {
        return filter;
    }

    @Override
    public DriverOrderFilterType getType() {
        // No filter type is given, so callers must handle null.
        return null;
    }
}
