/*
 * Exposes a parser-error switch whose Apollo toggle callback stores the allow state in local
 * storage. The getter returns only the value read once when the object is initialised.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.business.api.ApolloConfigManager
import com.didi.sdk.business.api.CacheFactory
import com.didichuxing.apollo.sdk.IToggle

/**
 *
 * 解析异常控制开关：Apollo配置写入本地存储，值在初始化时读取一次
 *
 */
object ParserErrorControlApollo {

    private const val PARSER_ERROR_CONTROL = "PARSER_ERROR_CONTROL"
    private val mParserErrorStorage =
        CacheFactory.getInstance().getStorage("parser_error_control")
    /**
     * This is read once, at object creation, so writes made later by the toggle callback are not
     * seen here until the object is initialised again.
     */
    private val mParserErrorControl: Boolean = mParserErrorStorage.getBoolean(PARSER_ERROR_CONTROL, false)

    init {
        ApolloConfigManager.getInstance().getToggle("hhdriver_parser_error_control", ::onErrorControlChanged)
    }

    private fun onErrorControlChanged(toggle: IToggle?) {
        // A null toggle counts as disallowed and stores false.
        if (null != toggle && toggle.allow()) {
            mParserErrorStorage.putBoolean(PARSER_ERROR_CONTROL, true)
        } else {
            mParserErrorStorage.putBoolean(PARSER_ERROR_CONTROL, false)
        }
    }

    fun getParserErrorControl(): Boolean {
        return mParserErrorControl
    }
}
