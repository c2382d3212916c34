package com.didi.sdk.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.RouteConfig;

/** The business pages' base activity, and where the app's top and home pages are asked for. */
public class BaseRawActivity extends AppCompatActivity {

    /** How the page asks for its status bar; a disabled one leaves the bar as the theme draws it. */
    public static final class StatusBarParams {
        final boolean enabled;

        private StatusBarParams(boolean enabled) {
            this.enabled = enabled;
        }

        public static final class Builder {
            private boolean enabled = true;

            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public StatusBarParams build() {
                return new StatusBarParams(enabled);
            }
        }
    }

    /** Set in a page's onCreate; applied once the page is created. */
    protected StatusBarParams mStatusBarParams = new StatusBarParams.Builder().build();
    /** The status bar shows the page under it. */
    protected boolean isSupportStatusBarTransparent = true;
    /** The page's content is laid out under the status bar. */
    protected boolean isSupportImmersive = true;

    /** Whether the page belongs to an order in service. */
    public boolean isServing() {
        // Pages that belong to an order in service override this; the base page never does.
        return false;
    }

    /**
     * This runs in onPostCreate, so values a subclass sets in onCreate after super are already in
     * place.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null or disabled mStatusBarParams leaves the window untouched.
        if (mStatusBarParams == null || !mStatusBarParams.enabled) {
            return;
        }
        Window window = getWindow();
        if (isSupportStatusBarTransparent) {
            // The bar color is drawn only while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (isSupportImmersive) {
            // Content is laid out under the status bar, and LAYOUT_STABLE keeps the insets steady,
            // so the page must pad itself.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** The activity on top, null when none is alive. */
    public static Activity getTopActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }

    /** The home page when it is the page on top, else null. */
    public static Activity getHomeActivity() {
        Activity top = getTopActivity();
        // The class must match exactly, so a subclass of the home activity does not count.
        return top != null && top.getClass() == RouteConfig.getInstance().getHomeActivityClass() ? top : null;
    }
}
