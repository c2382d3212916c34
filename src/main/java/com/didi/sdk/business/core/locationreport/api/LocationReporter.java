/*
 * Location-report service contract, marked @Service for SPI lookup. Callers set or update report
 * configs, start, pause or stop reporting, pass in listening status and an order filter, and
 * finally release the module.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.filter.FilterOrderState;
import com.didi.sdk.business.core.locationreport.api.report.ReportConfig;
import com.didichuxing.foundation.spi.annotation.Service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Service
public interface LocationReporter {

    /**
     * 这里做一些接口上反馈信号的常量
     */
    @Retention(RetentionPolicy.CLASS)
    @interface ReportCode {
        /**
         * Result codes for report feedback; CLASS retention keeps the annotation out of runtime
         * reflection, but these int constants can still be used directly.
         */
        int CODE_SUCCESS = 1;
        int CODE_FAILED = 9999;
        int CODE_TIMEOUT = 10000;
    }

    void setConfig(ReportConfig config);

    /**
     * 更新基准配置
     */
    void updateConfig(ReportConfig config);

    List<ReportConfig> getConfigs();

    void reset();

    /**
     * 整个模块的自主销毁
     */
    void release();

    /**
     * 允许开始上报
     */
    void start();

    /**
     * 结束上报
     */
    void stop();

    /**
     * 更新听单状态
     */
    void setStatus(int status);

    /**
     * 设置听单过滤器
     */
    void setOrderFilter(FilterOrderState filter);

    /**
     * 暂停上传
     */
    void pause();
}
