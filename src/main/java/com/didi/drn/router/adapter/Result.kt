package com.didi.drn.router.adapter

/**
 * 路由结果：code 为 0 表示页面已打开
 */
data class Result(val code: Int, val message: String? = null)
