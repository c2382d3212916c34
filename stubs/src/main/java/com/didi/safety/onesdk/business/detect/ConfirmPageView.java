/*
 * Stand-in for the face/OCR detection SDK's confirm page view: draws nothing, keeps what the page
 * sets (texts, button, light, progress, overlay).
 */
package com.didi.safety.onesdk.business.detect;

import android.view.View;

public class ConfirmPageView extends DetectPageView {

    /** The page texts and switches the server configures. */
    public static class Config {
        public String cardImgDesc;
        public boolean algoModelSwitch;
        public String confirmUploadPageHintWriting;
    }

    public static Config config = new Config();

    public String descText;
    public CharSequence notice;
    public String title;
    public String hint;
    public boolean buttonEnabled = true;
    public boolean lightEnabled;
    public boolean progressVisible;
    public boolean overlayVisible;
    public int refreshes;

    public void setDescText(String text) { descText = text; }
    public void setNotice(CharSequence text) { notice = text; }
    public void setTitle(String text) { title = text; }
    public void setHint(String text) { hint = text; }
    public void setButtonEnabled(boolean enabled) { buttonEnabled = enabled; }
    public void setLightEnabled(boolean enabled) { lightEnabled = enabled; }
    public void setProgressVisible(boolean visible) { progressVisible = visible; }
    public boolean isOverlayVisible() { return overlayVisible; }
    public void refresh() { refreshes++; }

    public View decorateView(View container) {
        return container;
    }
}
