package com.didi.sdk.business.core.assistantwindow.api.window;

import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf;

/** What the assistant window service asks of the controller that draws the floating window. */
public interface AssistantWindowController {

    boolean isWindowShowing();

    boolean shouldShowWindow();

    void showWindow(AssistantWindowService.ActivityListener listener);

    void hideWindow();

    void attachActivityListener(AssistantWindowService.ActivityListener listener);

    void refreshWindowIfVisible();

    /**
     * Passes the order-boom config, with its boom windows, to the controller.
     */
    void setWindowCallback(OrderBoomConf value);
}
