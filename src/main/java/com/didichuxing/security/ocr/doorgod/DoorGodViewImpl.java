/*
 * Adapts the shared detection page base to the DoorGodView contract. Each UI call is forwarded to
 * the ConfirmPageView captured in onPageViewCreated, and each forwarder does nothing, or returns
 * null or false, until that page exists. When isResultShown is true, page naming, show and exit
 * tracking, status tracking and the confirm dialog switch to result variants that read the
 * presenter's result. Confirm and cancel clicks run an injected Runnable if one is set and
 * otherwise use the base behaviour. resetPageState clears both Runnables and restores the
 * description text, whose wording depends on config.algoModelSwitch.
 */
package com.didichuxing.security.ocr.doorgod;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.DetectStatus;
import com.didi.safety.onesdk.business.base.BaseCallback;
import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.ConfirmPageView;
import com.didi.safety.onesdk.business.detect.DetectOptions;
import com.didi.safety.onesdk.business.detect.DetectPageView;
import com.didi.safety.onesdk.ui.callback.DetectCallback;
import com.didi.safety.onesdk.util.TextFormatUtils;
import com.didichuxing.security.ocr.OcrPresenter;

/**
 * 门神UI模块
 */

public class DoorGodViewImpl extends BaseDetectView implements DoorGodView {
    private FragmentActivity activity;

    private Runnable confirmAction;
    private Runnable cancelAction;
    private OcrPresenter presenter;
    /**
     * Set only when onPageViewCreated receives a ConfirmPageView; while it is null, most UI
     * methods here do nothing.
     */
    private ConfirmPageView view;

    public DoorGodViewImpl(OcrPresenter presenter, FragmentActivity activity, BaseCallback callback, DetectOptions options) {
        super(activity, callback, options, presenter);
        this.presenter = presenter;
    }

    @Override
    public void onPageViewCreated(DetectPageView pageView) {
        super.onPageViewCreated(pageView);
        // This call comes before view is assigned below, so on the first page creation it has no
        // effect.
        showMessage(ConfirmPageView.config.cardImgDesc);
        if (pageView instanceof ConfirmPageView) {
            view = (ConfirmPageView) pageView;
        }
        // In the confirm stage the description depends on algoModelSwitch: the configured card
        // image text when it is on, and a fixed confirmation prompt when it is off.
        if (isConfirmStage() && view != null) {
            if (ConfirmPageView.config.algoModelSwitch) {
                view.setDescText(ConfirmPageView.config.cardImgDesc);
            } else {
                view.setDescText("请确认是否使用该图片");
            }
        }
    }

    @Override
    public void showConfirmPage() {
        // The notice is set only when the configured hint text is non-empty. It is formatted
        // before the base class shows the page.
        if (!TextUtils.isEmpty(ConfirmPageView.config.confirmUploadPageHintWriting)) {
            showNotice(TextFormatUtils.format(ConfirmPageView.config.confirmUploadPageHintWriting));
        }
        super.showConfirmPage();
    }

    @Override
    public String getPageName() {
        // The result view reports itself as "resultpg"; every other state uses the base page name.
        if (isResultShown()) return "resultpg";
        return super.getPageName();
    }

    @Override
    protected void reportPageShow() {
        if (isResultShown()) getTracker().trackResultShow(presenter.getResult());
        else super.reportPageShow();
    }

    @Override
    protected void showConfirmDialog(DetectCallback callback, DetectCallback callback2) {
        if (isResultShown()) {
            getDialogHelper().showDetectDialog(presenter.getResult(), callback, callback2);
        } else super.showConfirmDialog(callback, callback2);
    }

    @Override
    protected void reportPageExit() {
        if (isResultShown()) {
            getTracker().trackResultExit();
        } else super.reportPageExit();
    }

    @Override
    protected void reportDetectStatus(DetectStatus detectStatus) {
        // The status is always tracked once with a mode flag (1 for manual mode, 0 otherwise). It
        // is then tracked a second time, either as a result status or as a detect status.
        getTracker().trackStatus(detectStatus.mView, presenter.isManualMode() ? 1 : 0);
        if (isResultShown()) {
            getTracker().trackResultStatus(detectStatus.mView, presenter.getResult());
        } else {
            getTracker().trackDetectStatus(detectStatus.mView);
        }
    }

    /**
     * True when capture is done and the overlay is visible, or when result data already exists.
     * For example, capture done with no overlay and no result data gives false.
     */
    public boolean isResultShown() {
        return ((isCaptureDone() && isOverlayShown())) ||
                getResultData() != null;
    }

    @Override
    protected void resetPageState() {
        // Clearing both actions makes later clicks fall back to the base handlers.
        setConfirmAction(null);
        setCancelAction((Runnable) null);
        if (view != null) {
            // Uses the same switch as the description logic in onPageViewCreated, then refreshes
            // the page so the new text is drawn.
            if (ConfirmPageView.config.algoModelSwitch) {
                view.setDescText(ConfirmPageView.config.cardImgDesc);
                view.refresh();
            } else {
                view.setDescText("请确认使用该图片");
                view.refresh();
            }

        }
    }

    @Override
    public void onConfirmClick() {
        // An injected action fully replaces the base confirm handling, and the base method is not
        // called.
        if (confirmAction != null) {
            confirmAction.run();
        } else super.onConfirmClick();
    }

    @Override
    public void onCancelClick() {
        if (cancelAction != null) {
            cancelAction.run();
        } else super.onCancelClick();
    }

    @Override
    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    @Override
    public void setCancelAction(Runnable action) {
        cancelAction = action;
    }

    @Override
    public boolean isOverlayShown() {
        // False until a ConfirmPageView has been captured.
        if (view != null) return view.isOverlayVisible();
        return false;
    }

    @Override
    public View decorateView(View container) {
        if (view != null) {
            return view.decorateView(container);
        }
        // Returns null when no page has been captured, so callers must handle a missing decorated
        // view.
        return null;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        if (view != null) {
            view.setButtonEnabled(enabled);
        }
    }

    @Override
    public void showMessage(String message) {
        if (view != null) {
            // When algoModelSwitch is off, the given message is ignored and a fixed prompt is
            // shown instead.
            if (ConfirmPageView.config.algoModelSwitch) {
                view.setDescText(message);
            } else {
                view.setDescText("请确认是否使用该图片");
            }
        }
    }

    @Override
    public void showNotice(CharSequence message) {
        if (view != null) {
            view.setNotice(message);
        }
    }

    @Override
    public void showTitle(String title) {
        if (view != null) {
            view.setTitle(title);
        }
    }

    @Override
    public void showHint(String hint) {
        if (view != null) {
            view.setHint(hint);
        }
    }

    @Override
    public void setLightEnabled(boolean enabled) {
        if (view != null) {
            view.setLightEnabled(enabled);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (view != null) {
            view.setProgressVisible(visible);
        }
    }

    @Override
    public void showDialog(String title, String content, View.OnClickListener okButtonClickListener, View.OnClickListener closeButtonClickListener) {
        // Goes through the base dialog helper, so unlike the other UI methods it does not need
        // view to be set.
        getDialogHelper().showAlertDialog(title, content, okButtonClickListener, closeButtonClickListener);
    }

    @Override
    public void reset() {

    }
}
