package com.didi.tools.ultron.loader

/**
 * 库加载的控制接口
 */
interface Controller {

    /**
     * lib是否可以加载的控制
     */
    fun controlAllowed(key: String): Boolean
}
