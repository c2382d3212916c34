/*
 * Singleton AppRuntimeInfoDelegate with an empty body, so every member keeps the interface's own
 * behaviour; the private constructor leaves INSTANCE as the only instance.
 */
package com.didi.onehybrid.business.hundredfiftyeightagbrxjr

import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate

/**
 * 默认业务处理实现对象
 *
 */
class DefaultAppRuntimeInfoDelegate private constructor()  : AppRuntimeInfoDelegate{

    companion object {
        @JvmStatic
        val INSTANCE = DefaultAppRuntimeInfoDelegate()
    }

}
