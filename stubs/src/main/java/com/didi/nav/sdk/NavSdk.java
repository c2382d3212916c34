package com.didi.nav.sdk;

import android.graphics.Rect;
import com.didi.nav.sdk.host.OrderHost;

/** Stand-in for the nav UI SDK's entry: the host environment pages are built in. */
public class NavSdk {
    /** What the host gives the pages: its order host, navigation delegate and map margins. */
    public interface Environment extends NavigationContract.Delegate, OrderHost {
        int getPlayOrderMapBottomMargin();

        int getPlayOrderMapLeftMargin();

        int getPlayOrderMapRightMargin();

        Rect getSfcTravelDetailBestView();
    }
}
