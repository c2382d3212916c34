/*
 * Declares what the host app must hand to the package download code: networking and logging
 * implementations, city and token request values, the environment host, the poll interval, the
 * application context and the xenv value.
 */
package com.didichuxing.pkg.download.config

import android.app.Application
import com.didichuxing.foundation.spi.annotation.FoundationServices
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

/**
 * Getters with nullable return types let an implementation leave that value unset, while
 * getLogger, getApplication and getXenv must always return one.
 */
@FoundationServices
interface PkgDownloadProvider {

    /**
     * 返回HttpAdapter的实现类
     */
    fun getHttpAdapter(): IHttpAdapter?

    /**
     * 返回当前Log输出的实现类
     */
    fun getLogger(): Logger

    /**
     * 返回当前的city_id
     */
    fun getCityId(): String?

    /**
     * 返回当前的token
     */
    fun getToken(): String?

    /**
     * 返回当前的区分测试环境的host地址
     */
    fun getUpdateHost(): String?

    /**
     * 返回定时器轮询的时间间隔
     */
    fun pollInterval(): Int?

    /**
     * 返回app的应用上下文
     */
    fun getApplication(): Application

    /**
     * 返回xenv参数
     */
    fun getXenv(): String

}
