/*
 * Defines the contract a recommendation presenter uses to drive its banner view: fill it with
 * data, change its visibility, and attach itself for tap callbacks.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

interface IRecommendPsgView : IView {
    fun setRecommendInfo(info: RecommendPsgResponse.Data)
    fun setViewVisible(visibleValue: Int)
    /**
     * In the implementation, passing null means taps on the banner reach no presenter.
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)
}
