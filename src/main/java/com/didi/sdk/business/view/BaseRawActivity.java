package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.RouteConfig;

/** The business pages' base activity, and where the app's top and home pages are asked for. */
public class BaseRawActivity extends AppCompatActivity {

    /** The activity on top, null when none is alive. */
    public static Activity getTopActivity() {
        return AppContextProvider.getInstance().getTopActivity();
    }

    /** The home page when it is the page on top, else null. */
    public static Activity getHomeActivity() {
        Activity top = getTopActivity();
        return top != null && top.getClass() == RouteConfig.getInstance().getHomeActivityClass() ? top : null;
    }
}
