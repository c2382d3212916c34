package com.peltelin.driver.testing

import com.didi.sdk.business.core.msg.msgbox.action.MsgClickRouter
import com.peltelin.driver.order_serving.traveldetail.TravelDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens an order's serving page as a tapped message does (the hub's order navigator). */
fun openOrder(oid: String, travelId: String? = null): ActivityController<TravelDetailActivity> {
    MsgClickRouter.openTripOrder(RuntimeEnvironment.getApplication(), oid, travelId, 0)
    // The page is built from the intent the router started, so it gets the router's extras;
    // setup() takes it through create, start and resume.
    return Robolectric.buildActivity(TravelDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
}

/** A dGetTripInfo answer with these orders (JSON objects). */
fun trip(vararg orders: String) = """{"errno":0,"travel_list":{"order_list":[${orders.joinToString(",")}]}}"""
