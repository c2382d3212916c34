package com.didi.sdk.business.core.assistantwindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppStateService;
import com.didi.sdk.business.api.KVStorage;
import com.didi.sdk.business.core.assistantwindow.AssistantWindowOmegaUtil;
import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.business.core.assistantwindow.WindowStateManager;
import com.didi.sdk.business.core.assistantwindow.WindowStateManager.StateListener.StateDef;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.floatwindow.FloatWindowBinding;
import com.didi.sdk.business.core.assistantwindow.hundredfiftyeightagbrxjr.BusinessSubState;
import com.didi.sdk.foundation.tools.AppUtil;

/**
 * The floating window drawn over other apps while the app is in the background: it shows the
 * window state (off, on, grab page, order page) with the order-boom sub-state, is dragged up and
 * down (its place is kept in the store) and brings the app back when tapped. Showing it first runs
 * the overlay permission flow: the system page is opened, and on the driver's return the listener
 * hears whether the permission was given (created) or not (destroyed).
 */
public final class AssistantWindowAdapter implements WindowStateManager.StateListener {

    /**
     * The window's last dragged-to y, in screen pixels from the top. It is read when the window is
     * drawn and written when a drag ends.
     */
    private static final String KEY_WINDOW_Y = "hh_assistant_window_y";

    private final Context context;
    private final KVStorage storage;
    private WindowManager windowManager;
    private FloatWindowBinding binding;
    private WindowManager.LayoutParams params;
    private boolean added;
    private int state = StateDef.STATE_OFF;
    private int subState = BusinessSubState.ORDER_BOOM_COMING;
    private AssistantWindowService.ActivityListener listener;
    /**
     * Set only when the system page was opened. The next return to the foreground clears it and
     * reports once, so ordinary returns to the app report nothing.
     */
    private boolean awaitingPermission;

    private AssistantWindowAdapter(Context context, KVStorage storage) {
        this.context = context;
        this.storage = storage;
        // The driver's return from the system page brings the app back to the foreground (1).
        AppStateService.getInstance().registerListener(foreground -> {
            if (foreground == 1 && awaitingPermission) {
                awaitingPermission = false;
                notifyResult(AppContextProvider.getInstance().getTopActivity());
            }
        });
    }

    public static AssistantWindowAdapter create(Context context, KVStorage storage) {
        return new AssistantWindowAdapter(context, storage);
    }

    public boolean canDrawOverlay(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** The listener told how the next permission flow ends. */
    public void attachListener(AssistantWindowService.ActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Switches the window on: with the permission the listener hears at once, else, when asked
     * to, the system page opens and the listener hears on the driver's return. A switch by the
     * driver is tracked.
     */
    public void show(boolean requestPermission, AssistantWindowService.ActivityListener listener, Boolean byDriver) {
        // This replaces any listener from attachListener, so the flow's result goes to the latest
        // caller.
        this.listener = listener;
        Activity top = AppContextProvider.getInstance().getTopActivity();
        if (Boolean.TRUE.equals(byDriver)) {
            // Tracked before the permission check, so the switch is counted even when the
            // permission flow never finishes.
            AssistantWindowOmegaUtil.trackDockSwitch(pageOf(top), String.valueOf(state), String.valueOf(subState));
        }
        if (canDrawOverlay(context)) {
            notifyResult(top);
        } else if (requestPermission) {
            awaitingPermission = true;
            AssistantWindowManager.getInstance().openFloatSetting(top);
        }
    }

    private void notifyResult(Activity activity) {
        // Read once, so the listener checked for null is the one that is told.
        AssistantWindowService.ActivityListener l = listener;
        if (l == null) {
            return;
        }
        // Checked again, not assumed: the driver may leave the system page without giving the
        // permission.
        if (canDrawOverlay(context)) {
            l.onActivityCreated(activity);
        } else {
            l.onActivityDestroyed(activity);
        }
    }

    /**
     * Draws the window over other apps, made afresh from the running application; the window
     * manager that adds it also moves and removes it.
     */
    public void display() {
        // A second call while the window is up adds nothing. Adding an already added view makes
        // the window manager throw.
        if (added) {
            return;
        }
        // The application context, so the window is not tied to an Activity that may finish while
        // the app is in the background.
        Context app = AppContextProvider.getInstance().getContext();
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        binding = FloatWindowBinding.inflate(LayoutInflater.from(app));
        // TYPE_APPLICATION_OVERLAY needs the overlay permission. FLAG_NOT_FOCUSABLE leaves key
        // input to whatever is underneath.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP|START, params.y is measured from the screen top, the same measure the stored
        // value and the drag use.
        params.gravity = Gravity.TOP | Gravity.START;
        binding.getRoot().setOnTouchListener(new DragListener());
        // 0, the top, when no place has been stored yet.
        params.y = storage.getInt(KEY_WINDOW_Y, 0);
        // Rendered before adding, so the first frame already shows the current state.
        render();
        windowManager.addView(binding.getRoot(), params);
        added = true;
    }

    public void hide() {
        if (added) {
            windowManager.removeView(binding.getRoot());
            added = false;
        }
    }

    public boolean isShowing() {
        return added;
    }

    /**
     * Before the first display there is no binding. State changes are kept in the fields and shown
     * when display renders.
     */
    public void refresh() {
        if (binding != null) {
            render();
        }
    }

    @Override
    public void onStateChanged(int state, int activityState) {
        this.state = state;
        this.subState = activityState;
        refresh();
    }

    private void render() {
        int title;
        int color;
        switch (state) {
            case StateDef.STATE_ON:
                title = R.string.hh_assistant_window_state_on;
                color = R.color.hh_assistant_window_on;
                break;
            case StateDef.STATE_PAGE_SHOWN:
                title = R.string.hh_assistant_window_state_page_shown;
                color = R.color.hh_assistant_window_page_shown;
                break;
            case StateDef.STATE_PAGE_HIDDEN:
                title = R.string.hh_assistant_window_state_page_hidden;
                color = R.color.hh_assistant_window_page_hidden;
                break;
            // Any unknown state is shown with the off title and colour.
            default:
                title = R.string.hh_assistant_window_state_off;
                color = R.color.hh_assistant_window_off;
        }
        binding.tvTitle.setText(title);
        // The icon is a plain fill of the state's colour.
        binding.ivIcon.setImageDrawable(new ColorDrawable(context.getColor(color)));
        if (subState == BusinessSubState.ORDER_BOOMING) {
            binding.tvMsg.setText(R.string.hh_assistant_window_booming);
        } else if (subState == BusinessSubState.NONE) {
            binding.tvMsg.setText(R.string.hh_assistant_window_boom_soon);
        } else {
            binding.tvMsg.setText("");
        }
    }

    private static String pageOf(Activity activity) {
        // An empty page name when no Activity is on top.
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /** Moves the window with the finger; a touch that did not move is a tap that brings the app back. */
    private final class DragListener implements android.view.View.OnTouchListener {
        private float downY;
        private int startY;
        private boolean moved;

        @Override
        public boolean onTouch(android.view.View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, because the view itself moves under the finger and
                    // view-local y would shift with it.
                    downY = event.getRawY();
                    startY = params.y;
                    moved = false;
                    // Consuming the press is what delivers the following moves and the release to
                    // this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int dy = (int) (event.getRawY() - downY);
                    // Once the finger has gone more than 8 px from the press, the gesture stays a
                    // drag even if the finger comes back. For example, a press at y 500 and a move
                    // to 510 put the window at startY + 10.
                    moved |= Math.abs(dy) > 8;
                    if (moved) {
                        params.y = startY + dy;
                        windowManager.updateViewLayout(v, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        // The place is stored once, at the end of the drag, not on each move.
                        storage.putInt(KEY_WINDOW_Y, params.y);
                    } else {
                        AssistantWindowOmegaUtil.trackDockCheck("float_window", String.valueOf(state), String.valueOf(subState));
                        AppUtil.bringActivityToFront(context);
                    }
                    return true;
                default:
                    // Other actions are not consumed. A cancelled drag leaves the window where it
                    // was moved without storing the place.
                    return false;
            }
        }
    }
}
