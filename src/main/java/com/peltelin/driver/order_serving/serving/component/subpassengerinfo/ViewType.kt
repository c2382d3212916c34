package com.peltelin.driver.order_serving.serving.component.subpassengerinfo

/** How the sub-passenger panel shows: on the serving page, or beside the navigation (title only). */
enum class ViewType {
    /**
     * The contact button shows only in this type; NAV_VIEW always hides it.
     */
    NOMAl_VIEW,
    NAV_VIEW
}
