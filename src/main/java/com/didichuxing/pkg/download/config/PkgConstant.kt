/*
 * Holds the package download SDK's shared constants: directory and file names, API paths,
 * environment hosts, a polling interval, string error tags and integer error codes, all
 * compile-time constants with no state or behaviour.
 */
package com.didichuxing.pkg.download.config

object PkgConstant {

    /**
     * 临时文件夹
     */
    const val TEMP_CACHE_DIR = "pkgsdownload_temp"

    /**
     * 日志部分
     */
    const val LOG_NAME = "pkgdownload"

    /**
     * 缓存文件夹
     */
    const val CACHE_DIR = "pkgdownload"

    const val UPDATE_API_URL = "/pkgs/getUpdates"
    const val DEBUG_API_URL = "/debug"

    /**
     * Bare file names with no directory part.
     */
    const val LOCAL_CONFIG_NAME = "offline_pkg.conf"
    const val LOCAL_ZIP_NAME = "pkgs.zip"

    const val UPDATE_HOST = "https://update.example"
    const val UPDATE_HOST_PRE = "https://update-pre.example"
    const val UPDATE_HOST_DEBUG = "https://update-dev.example"

    const val INTERVAL = 60

    /**
     * String tags that pair by name with ERROR_IO_ZIP_CODE and ERROR_MERGE_ZIP_CODE below.
     */
    const val ERROR_IO_ZIP = "error_io_zip"
    const val ERROR_MERGE_ZIP = "error_merge_zip"

    /**
     * 这种属于请求配置信息时出现的问题
     */
    const val HTTP_ERROR_CODE = -39980
    /**
     * Every numeric code in this object is negative and distinct, so a single Int names one
     * failure without colliding with another.
     */
    const val ERROR_SDK_INIT_CODE = -29977

    /**
     * 这种属于拼装zip出现的问题
     */
    const val ERROR_IO_ZIP_CODE = -69977
    const val ERROR_MERGE_ZIP_CODE = -49977

    /**
     * h5 的不匹配
     *
     * 1. try catch 不住 -39977
     * 2. offline相关问题 -39978
     * 3. 最新版本的magic字段不存在 -39979
     * 4. 最新版本的路径不存在 -79972
     * 5. 没在offline中进行配置 -79971
     */
    const val ERROR_HIT_ZIP = -39977
    const val ERROR_HIT_MAGIC_EXCEPTION = -39978
    const val ERROR_HIT_ZIP_NO_LATEST = -39979
    const val ERROR_DELETE_ZIP = -59977
    const val ERROR_HIT_ZIP_NO_EXISTS = -79972
    const val ERROR_LOCAL_UNMAPPED = -79971

    const val ERROR_NOT_INIT_CODE = -19977
    const val ERROR_UNZIP = -9977

    const val H5 = "h5"
}
