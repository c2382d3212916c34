package com.didi.drn.download.pkg.model

/**
 * One bundle to fetch: name, version, the zip's url and its MD5, and the bundle's own file list
 * and extras, carried along unchanged.
 */
class DownloadModel {
    var name: String = ""
    var version: String = ""
    var url: String = ""
    var md5: String = ""
    /**
     * Untyped; nothing here reads them.
     */
    var files: Any? = null
    var extras: Any? = null
}
