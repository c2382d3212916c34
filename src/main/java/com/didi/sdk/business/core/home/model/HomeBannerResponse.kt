package com.didi.sdk.business.core.home.model

/** The home page's popup banners. */
class HomeBannerResponse {
    /** A popup banner. */
    class Banner
}
