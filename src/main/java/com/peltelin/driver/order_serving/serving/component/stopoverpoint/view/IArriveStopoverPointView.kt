/*
 * The presenter uses this contract to drive the stopover arrival card: it attaches itself, shows
 * or hides the card, checks visibility and pushes the address.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter

interface IArriveStopoverPointView : IView {

    fun setPresenter(presenter: ArriveStopoverPointPresenter)

    fun showView(show: Boolean)

    fun isShowing(): Boolean

    fun refreshCardView(address: String?)
}
