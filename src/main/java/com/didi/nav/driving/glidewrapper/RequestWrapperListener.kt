package com.didi.nav.driving.glidewrapper

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * 图片加载 Listener
 */
interface RequestWrapperListener<R> {
    /**
     * 加载成功回调
     */
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean


    /**
     * 加载失败回调
     */
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
