package com.peltelin.driver.util;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

/**
 * The "back to the app" bar shown over an outside navigation: which layout each bar type uses and
 * where its text goes, as the app provides them.
 */
public final class NavBackHelper {

    public interface LayoutProvider {
        /** The layout of a bar type, -1 when the type has none. */
        int getLayoutId(int type);

        /** The bar's text view in its inflated layout, null when the type has none. */
        TextView findNavTextView(int type, View view);
    }

    /**
     * Created eagerly. A later init replaces both values.
     */
    private static final NavBackHelper INSTANCE = new NavBackHelper();

    private Application application;
    private LayoutProvider layoutProvider;

    private NavBackHelper() {
    }

    public static NavBackHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before getLayoutProvider is used. Until then that method returns null.
     */
    public void init(Application application, LayoutProvider layoutProvider) {
        this.application = application;
        this.layoutProvider = layoutProvider;
    }

    public LayoutProvider getLayoutProvider() {
        return layoutProvider;
    }
}
