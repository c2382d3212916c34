package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import com.didi.sdk.business.api.IMServiceProvider
import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter

/** The panel of the serial order's passenger on the serving page. */
interface ISubPassengerInfoView : IView {

    fun setPresenter(presenter: SubPassengerInfoPresenter)

    /** Takes a View visibility value. */
    fun setViewVisible(visible: Int)

    fun setSubPsgTitleInfo(title: String)

    /**
     * NAV_VIEW hides the contact button whatever control info was set.
     */
    fun setViewType(type: ViewType)

    /**
     * 0 stands for no chat.
     */
    fun setIMSessionId(sessionId: Long)

    /**
     * Null hides the contact button; non-null shows it, enabled unless IM is disabled.
     */
    fun setContactBtnControlInfo(info: IMServiceProvider.ContactBtnControlInfo?)

    /** The serial order's info could not be had: its contact button goes. */
    fun hideInfo()
}
