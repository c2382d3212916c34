/*
 * Holds the scene name strings that identify driver scenes, and the private constructor keeps the
 * class from being instantiated.
 */
package com.didi.nav.sdk.driver;

public final class DriverScene {
    private DriverScene() {
    }
    /**
     * These are plain strings, so code comparing a scene name against them should use equals
     * rather than ==.
     */
    public static final String WAIT_SCENE = "WaitScene"; // 等单
    public static final String PICK_UP_SCENE =  "PickUpScene"; // 接乘客
    public static final String SEND_OFF_SCENE = "SendOffScene"; // 送乘客
    public static final String SEND_OFF_EX_SCENE = "SendOffExScene";
    public static final String PLAY_ORDER_SCENE = "PlayOrderScene";
    public static final String CAR_POOL_WAIT_SCENE = "CarPoolWaitScene"; // 拼车等单场景
    public static final String CAR_POOL_TRIP_SCENE = "CarPoolTripScene"; // 拼车行程中场景
    public static final String HH_SFC_TRAVEL_DETAIL = "HHSfcTravelDetail";
    public static final String PROSPECT_WAIT_SCENE = "ProspectWaitScene";
    public static final String PROSPECT_TRIP_SCENE = "ProspectTripScene";
    public static final String SELF_NAV_SCENE = "SelfNavScene"; // 自己导航
}
