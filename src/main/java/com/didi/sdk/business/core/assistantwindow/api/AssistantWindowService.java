/*
 * Defines the operations for the assistant floating window: setup, showing and hiding, release,
 * state queries, a controller hook, and listeners for activity creation and destruction. Callers
 * reach it through AssistantWindowManager, which loads an implementation at runtime.
 */
package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

import com.didi.sdk.business.core.assistantwindow.api.window.AssistantWindowController;
import com.didichuxing.foundation.spi.annotation.ServiceApi;

@ServiceApi
public interface AssistantWindowService {

    void init();

    /**
     * 界面监听回调
     *
     * @param activityListener 监听的接口实例
     */
    void addActivityListener(final ActivityListener activityListener);

    void removeActivityListener(final ActivityListener activityListener);

    /**
     * 设置悬浮窗控制类
     *
     * @param controller 悬浮窗控制类的实例
     */
    void attachManager(final AssistantWindowController controller);

    void setActivityListener(final ActivityListener activityListener);

    void show();

    void hide();

    void release();

    boolean isShowing();

    boolean isEnabled();

    boolean isRunning();

    boolean isDestroyed();

    /**
     * Callback pair through which an implementation reports activities being created and
     * destroyed.
     */
    interface ActivityListener {

        void onActivityCreated(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
