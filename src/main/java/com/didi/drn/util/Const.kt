/*
 * Collects the string constants shared by the DRN code: the base bundle name and prefix, and the
 * parts of a drn router address. It also holds snake_case metric names for page and bundle
 * tracking, camelCase timeline event names, and human-readable labels whose names mirror the
 * metric names. Members are compile-time constants, so callers inline their values.
 */
package com.didi.drn.util

object Const {
    const val CONST_BASE_BUNDLE_NAME: String = "drn-base"
    const val SCHEME_DRN: String = "drn"
    const val SCHEME_DRN_HOST: String = "router"
    const val SCHEME_DRN_PATH: String = "/page"
    const val SCHEME_DRN_FRAGMENT_PATH: String = "/page/fragment"

    // page
    const val PAGE_QUIT_NAME: String = "drn_page_quit"
    const val PAGE_FCP_NAME: String = "page_fcp"

    const val CONST_BASE_BUNDLE_PREFIX: String = "drn_base"

    //bundle
    const val BUNDLE_FETCH_BIZ_NAME: String = "drn_bundle_fetch_biz"
    const val BUNDLE_LOAD_BASE_NAME: String = "drn_bundle_load_base"
    const val BUNDLE_LOAD_BIZ_NAME: String = "drn_bundle_load_biz"
    const val BUNDLE_DOWNLOAD_BASE_NAME: String = "drn_bundle_download_base"
    const val BUNDLE_DOWNLOAD_BIZ_NAME: String = "drn_bundle_download_biz"

    // Event
    const val OPEN_PAGE_START: String = "openPageStart"
    const val GET_ENGINE_START: String = "getEngineStart"
    const val GET_ENGINE_END: String = "getEngineEnd"
    const val BIZ_BUNDLE_REQUEST_START: String = "bizBundleRequestStart"
    const val BIZ_BUNDLE_REQUEST_END: String = "bizBundleRequestEnd"
    const val BASE_BUNDLE_LOAD_START: String = "baseBundleLoadStart"
    const val BASE_BUNDLE_LOAD_END: String = "baseBundleLoadEnd"
    const val RENDER_START: String = "renderStart"
    const val BIZ_BUNDLE_LOAD_START: String = "bizBundleLoadStart"
    const val BIZ_BUNDLE_LOAD_END: String = "bizBundleLoadEnd"
    const val RENDER_FINISH: String = "renderFinish"
    const val FCP: String = "FCP"
    const val PAGE_VIEW_NAME: String = "pageView"

    // Label
    const val PAGE_QUIT: String = "页面退出"
    const val PAGE_FCP: String = "FCP"
    const val BUNDLE_LOAD_BASE: String = "Base Bundle 加载"
    const val BUNDLE_LOAD_BIZ: String = "Biz Bundle 加载"
    const val BUNDLE_DOWNLOAD_BIZ: String = "Biz Bundle 下载"
    const val BUNDLE_DOWNLOAD_BASE: String = "Base Bundle 下载"
    const val PAGE_VIEW: String = "页面访问"
    const val BUNDLE_FETCH_BIZ: String = "Biz Bundle 下载"

    const val TRACK_END: String = "end"

    const val CONST_IS_FATAL: String = "isFatal"
}
