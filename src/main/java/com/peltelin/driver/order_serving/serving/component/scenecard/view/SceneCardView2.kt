/*
 * Declares the view contract for a scene card: a presenter is attached, response data is pushed
 * in, and visibility is set with an integer flag.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * 场景化卡片
 */
interface SceneCardView2 : IView {

    fun setPresenter(presenter: SceneCardPresenter?)

    fun setSceneCardInfo(data: SceneCardResponse.Data?)

    fun setViewVisible(isVisible: Int)
}
