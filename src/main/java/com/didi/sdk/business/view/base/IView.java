package com.didi.sdk.business.view.base;

import android.view.View;

/** A page component's view, as its presenter sees it. */
public interface IView {

    /**
     * The Android view behind this component.
     */
    View getView();
}
