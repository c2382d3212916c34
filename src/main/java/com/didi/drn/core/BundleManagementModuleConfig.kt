package com.didi.drn.core

/** What the bundle manager sends with its queries: the driver's token and city, app version, extras. */
class BundleManagementModuleConfig {
    var token: String = ""
    var appVersion: String = ""
    /**
     * Empty strings and 0 are what DRNOptions uses when the host sets no config.
     */
    var cityId: Int = 0
    var accessKeyId: Int = 0
    var extraParams: MutableMap<String, Any?> = mutableMapOf()
}
