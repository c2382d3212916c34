/*
 * Declares what a passenger-info view must support: a family of updateInfo overloads, chosen at
 * compile time by argument type, plus reset, navigation state, tip text, status, IM session id,
 * message-box visibility and binding to its PassengerInfoPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.didi.sdk.tools.widgets.tag.TagInfo;

import java.util.List;

/**
 * 乘客信息相关
 */
public interface PassengerInfoView extends IView {

    void updateInfo(String text);

    void reset();

    /**
     * 设置自导航状态。
     */
    void setNaving(boolean isNavigating);

    /**
     * Both updateInfo(String) and updateInfo(CharSequence) exist, so a String argument selects the
     * String overload; a bare null argument to updateInfo does not compile, since it matches
     * several overloads.
     */
    void updateInfo(CharSequence tag);

    /**
     * 设置控制信息
     */
    void updateInfo(IMServiceProvider.ContactBtnControlInfo controlInfo);

    /**
     * 设置网约车订单信息
     */
    void updateInfo(NOrderInfo orderInfo);

    /**
     * 设置乘客附加信息
     */
    void updateInfo(List<TagInfo> tagInfoList);

    /**
     * 设置提示文案
     */
    void setTipText(String tips);

    void setPresenter(PassengerInfoPresenter presenter);

    /**
     * 设置订单迟到信息
     */
    void updateInfo(OrderLateControl lateControl);

    void setIMSessionId(long imConversationId);

    void showStatus(String type);

    void setMsgBoxTextVisibility(boolean isVisible);

}
