package com.didi.nav.driving.sdk.navi

/** The driver a self-navigation is for, as the navigation page reports it. */
class SelfNaviDriverInfo {
    var appId: String? = null
    /**
     * When unset, the number fields are 0 and the text fields are null.
     */
    var naviScene: Int = 0
    var driverId: String? = null
    var driverType: Int = 0
    var phoneNumber: String? = null
    var uid: String? = null
    var extraInfo: String? = null
}
