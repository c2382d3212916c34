/*
 * Tracks which of four window states applies (off, on, grab-order page shown, order page open) and
 * reports each change, with an activity state, to one StateListener. State comes from three
 * places: the start-off and end-off car-status callbacks, activity lifecycle callbacks for the two
 * page kinds, and refreshState, which recomputes it from the current order, the current activity
 * and the online flag. The OrderBoomManager built in the constructor pushes in the activity state.
 * Both setters notify the listener on every call, even when the value is unchanged.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityCallbacks;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.PageChecker;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf;
import com.didi.sdk.business.core.assistantwindow.business.OrderBoomManager;
import com.didi.sdk.business.core.carstatus.api.CarStatusApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WindowStateManager implements OnlineStateBusinessServiceProvider.OffStateListener,
        OnlineStateBusinessServiceProvider.OnlineStateListener {

    /**
     * Starts at STATE_OFF, but the constructor overwrites it through refreshState whenever a
     * listener is given.
     */
    @StateListener.StateDef
    private int state = StateListener.StateDef.STATE_OFF;

    /**
     * Stays -1 until the OrderBoomManager calls setActivityState, so the listener receives -1 as
     * activityState until then.
     */
    private int activityState = -1;

    private OrderBoomManager assistantWindow;

    /**
     * May be null; then the constructor skips all registration, no callbacks arrive and
     * notifyManager does nothing.
     */
    private final StateListener stateListener;

    public WindowStateManager(StateListener stateListener) {
        this.stateListener = stateListener;

        if (stateListener != null) {
            // The initial state is computed before any listener is registered, so the listener is
            // called once before the constructor even returns.
            refreshState();
            CarStatusApi.getInstance().addListener(this);

            registerActivityCallbacks();

            // The method reference lets the manager write its own value into activityState; that
            // value is a plain int and is not limited to StateDef.
            assistantWindow = new OrderBoomManager(this::setActivityState);
        }
    }

    /**
     * Both callback arguments are ignored here and in onEndOff; only the event itself decides the
     * state.
     */
    @Override
    public void onStartOff(boolean b, Bundle bundle) {
        //开始收车,设置状态为开启
        setState(StateListener.StateDef.STATE_ON);
    }

    @Override
    public void onEndOff(boolean b, Bundle bundle) {
        //收车成功,设置状态为关闭
        setState(StateListener.StateDef.STATE_OFF);
    }

    @StateListener.StateDef
    public int getState() {
        return state;
    }

    /**
     * 刷新当前状态
     * 1.当前订单不为null时为接单页状态
     * 2.当前页为抢单页时为抢单页状态
     * 3.其余作为上下班状态
     */
    public void refreshState() {
        // Checks run in priority order, and the first match wins. An order in progress gives 3
        // even with the grab page on top. With no order, the grab page gives 2. With no order on
        // any other page, online gives 1.
        if (ServingManager.getInstance().getOrderStore().getCurrentOrder() != null) {
            setState(StateListener.StateDef.STATE_PAGE_HIDDEN);
        } else if (PageChecker.getInstance().isKfPage(AppContextProvider.getInstance().getCurrentActivity())) {
            //当前页为抢单页
            setState(StateListener.StateDef.STATE_PAGE_SHOWN);
        } else if (CarStatusApi.getInstance().isOnline()) {
            setState(StateListener.StateDef.STATE_ON);
        } else {
            setState(StateListener.StateDef.STATE_OFF);
        }
    }

    /**
     * Hands a new configuration to the OrderBoomManager; with no listener given there is no
     * manager, so the config is dropped.
     */
    public void notifyManager(OrderBoomConf config) {
        if (assistantWindow != null) {
            assistantWindow.refreshConfig(config);
        }
    }

    /**
     * Sends the latest activityState along with the new state, so the listener always sees both
     * values together.
     */
    private void setState(@StateListener.StateDef int state) {
        this.state = state;

        if (stateListener != null) {
            stateListener.onStateChanged(this.state, this.activityState);
        }
    }

    private void setActivityState(int state) {
        this.activityState = state;

        if (stateListener != null) {
            stateListener.onStateChanged(this.state, this.activityState);
        }
    }

    private void registerActivityCallbacks() {
        AppContextProvider.getInstance().getApplication().registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only the creation of the two page kinds changes state; any other activity leaves
                // it as it was.
                if (PageChecker.getInstance().isKfPage(activity)) {
                    //抢单页展示
                    setState(StateListener.StateDef.STATE_PAGE_SHOWN);
                } else if (PageChecker.getInstance().isHhPage(activity)) {
                    //接单页开启
                    setState(StateListener.StateDef.STATE_PAGE_HIDDEN);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When either page goes away the state is recomputed, not rolled back, because an
                // order, the page now on top or the online flag decides what comes next.
                if (PageChecker.getInstance().isKfPage(activity) || PageChecker.getInstance().isHhPage(activity)) {
                   refreshState();
                }
            }

        });
    }

    public interface StateListener {
        @Retention(RetentionPolicy.RUNTIME)
        @interface StateDef {
            /** 收车 */
            int STATE_OFF = 0;

            /** 开车 */
            int STATE_ON = 1;

            /** 抢单页面显示 */
            int STATE_PAGE_SHOWN = 2;

            /** 接单页面显示 */
            int STATE_PAGE_HIDDEN = 3;
        }

        /**
         * state is one of the StateDef values; activityState is whatever the OrderBoomManager last
         * reported, or -1 before its first report.
         */
        void onStateChanged(@StateDef int state, int activityState);
    }
}
