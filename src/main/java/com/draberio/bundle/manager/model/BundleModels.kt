package com.draberio.bundle.manager.model

/** What getBundle answers: a [com.draberio.bundle.manager.core.GetBundleStatus] code, a message and the bundle's meta with absolute paths. */
class DRNBundleResult {
    /**
     * Holds a GetBundleStatus status value, not an ordinal. The default 0 is Success.
     */
    var status: Int = 0
    var message: String = ""
    /**
     * Null until a bundle's meta is set, and toString then prints null for the bundle name.
     */
    var bundleListResult: DrnBundleMeta? = null

    override fun toString() = "DRNBundleResult(status=$status, message=$message, bundle=${bundleListResult?.name})"
}

/** A bundle as the server names it. */
open class BundleInfo {
    var name: String = ""
    var version: String = ""
    var url: String = ""
    var md5: String = ""
    /**
     * Null when the server sends no file list. This is not the same as an empty list.
     */
    var files: List<BundleFile>? = null
    var extras: Map<String, Any?>? = null
}

/**
 * Adds nothing to BundleInfo. It names the data type of SingleQueryResponse.
 */
class SingleBundle : BundleInfo()

/** One entry of the batch answer: the recommended version and the local ones to fetch again. */
class BatchBundleDetail {
    /**
     * Null when the entry has no recommended version. localBundleList may be null too.
     */
    var recommend: BundleInfo? = null
    var localBundleList: List<BundleInfo>? = null
}

class BatchBundle {
    var bundles: List<BatchBundleDetail>? = null
}

/** meta.json of an unzipped bundle. */
class DrnBundleMeta {
    var name: String = ""
    var version: String = ""
    /**
     * The lists start empty, so a meta that sets only some of them leaves the others empty rather
     * than null.
     */
    var files: List<BundleFile> = emptyList()
    var assets: List<BundleFile> = emptyList()
    var subModules: List<SubModule> = emptyList()
}

class BundleFile {
    var name: String = ""
    /**
     * Nullable. In a DRNBundleResult the paths are absolute.
     */
    var path: String? = null
}

class SubModule {
    var name: String = ""
    var version: String = ""
    var moduleName: String = ""
    var path: String? = null
}

open class BaseBundleRequest {
    var appId: String = ""
    var appVersion: String = ""
    var channel: String = ""
    var userId: String = ""
    var sdkVersion: String = ""
    var platform: String = ""
    var buildNumber: String = ""
}

class BundleRequest : BaseBundleRequest() {
    /**
     * Shares the app, user and build fields of BaseBundleRequest with SingleBundleRequest.
     */
    var bundles: List<BundleInfo> = emptyList()
}

class SingleBundleRequest : BaseBundleRequest() {
    var name: String = ""
    var version: String = ""
}

/** A finished load of a bundle and its dependencies. */
class DownloadResponse(val bundleName: String, val bundleVersion: String)
