/* Stand-in for the one-key share SDK (com.didi.onekeyshare), which hands shares to WeChat. */
package com.didi.onekeyshare;

import com.didi.onekeyshare.view.IShareViewFactory;

public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();
    private IShareViewFactory viewFactory;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setViewFactory(IShareViewFactory factory) {
        this.viewFactory = factory;
    }

    public IShareViewFactory getViewFactory() {
        return viewFactory;
    }
}
