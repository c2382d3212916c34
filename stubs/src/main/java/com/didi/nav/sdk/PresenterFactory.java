package com.didi.nav.sdk;

import android.content.Context;
import com.didi.nav.sdk.common.BasePresenter;
import com.didichuxing.map.maprouter.sdk.base.Scene;

/** Stand-in for the nav UI SDK's presenter factory contract. */
public interface PresenterFactory {
    BasePresenter makePresenter(Context context, Scene scene);
}
