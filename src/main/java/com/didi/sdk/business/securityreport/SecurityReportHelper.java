/*
 * Static entry point to the security wrapper for risk control reporting. init starts the wrapper
 * in a mode chosen by the release flag and registers a callback that hands the wrapper the current
 * account's phone, uid and ticket. The report methods each send one fixed event name together with
 * an order id or a data string. flush, reportUser, reportTouch and getSecuredValue pass straight
 * through to the wrapper. Only init catches exceptions; every other method lets a wrapper failure
 * reach its caller.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.AccountService;
import com.didi.sdk.business.api.LogService;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.security.wireless.adapter.UserInfoCallback;

/**
 * 安全风控数据上报
 */
public class SecurityReportHelper {

    /**
     * Prefix passed as the tag when init logs a failure.
     */
    private static final String logTag = "SecurityReportHelper -> ";

    /* 抢单加入事件 */
    private static final String grabOrderJoinEvent = "event_grab_order_join";
    /* 抢单事件 */
    private static final String grabOrderEvent = "event_grab_order";
    /* 拒单事件 */
    private static final String refuseOrderEvent = "event_refuse_order";
    /* speed order 事件 */
    private static final String speedOrderEvent = "event_speed_order";

    /* 开始充电事件 */
    private static final String startChargeEvent = "event_start_charge";

    /* 充电结束事件 */
    private static final String stopChargeEvent = "event_stop_charge";


    /**
     * A true isRelease picks uMode.COM and false picks uMode.UNCOM, so a debug build runs the
     * wrapper in the other mode.
     */
    public static void init(final Application mApp, boolean isRelease) {
        try {
            SecurityWrapper.init(mApp, isRelease ? SecurityWrapper.uMode.COM : SecurityWrapper.uMode.UNCOM);
            // Each getter asks AccountService when the wrapper calls it, so the wrapper sees the
            // account that is current at that moment rather than one captured during init.
            SecurityWrapper.setUserInfoCallback(mApp, new UserInfoCallback() {
                @Override
                public String getPhone() {
                    return AccountService.getInstance().getPhone();
                }

                @Override
                public String getUid() {
                    return AccountService.getInstance().getUid();
                }

                @Override
                public String getTicket() {
                    return AccountService.getInstance().getTicket();
                }

                // The init result code is ignored, so a failed start reported through this
                // callback goes unnoticed here.
                @Override
                public void onInit(int code) {
                }
            });
        } catch (Exception e) {
            // The failure is logged and not rethrown, so app startup goes on without the security
            // wrapper.
            LogService.getInstance().error(logTag, "Initialize security SDK error", e);
        }
    }

    /**
     * 抢单加入事件
     */
    public static void reportGrabOrderJoin(String orderId) {
        // The order id is the event's payload; the event name alone tells grab join, grab, refuse
        // and speed order apart.
        SecurityWrapper.reportEvent(grabOrderJoinEvent, orderId);
    }

    /**
     * 抢单事件
     */
    public static void reportGrabOrder(String orderId) {
        SecurityWrapper.reportEvent(grabOrderEvent, orderId);
    }

    /**
     * 拒单事件
     */
    public static void reportRefuseOrder(String orderId) {
        SecurityWrapper.reportEvent(refuseOrderEvent, orderId);
    }

    /**
     * speed order 事件
     */
    public static void reportSpeedOrder(String orderId) {
        SecurityWrapper.reportEvent(speedOrderEvent, orderId);
    }

    /**
     * 开始充电事件
     */
    public static void reportStartCharge(String data) {
        // The charge events take a free-form data string instead of an order id.
        SecurityWrapper.reportEvent(startChargeEvent, data);
    }

    /**
     * 充电结束事件
     */
    public static void reportStopCharge(String data) {
        SecurityWrapper.reportEvent(stopChargeEvent, data);
    }


    public static void flush() {
        SecurityWrapper.flush();
    }

    public static void reportUser(String userid) {
        SecurityWrapper.reportUser(userid);
    }

    public static void reportTouch(MotionEvent event) {
        SecurityWrapper.reportTouch(event);
    }

    /**
     * Returns whatever string the wrapper produces for the input; no conversion or fallback is
     * added here.
     */
    public static String getSecuredValue(String data) {
        return SecurityWrapper.getSecuredValue(data);
    }
}
