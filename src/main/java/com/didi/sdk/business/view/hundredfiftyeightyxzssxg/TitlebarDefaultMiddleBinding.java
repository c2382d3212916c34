/*
 * Binds a layout whose only view is its KfTextView root, so the binding's root and middleTitleView
 * are the same object and bind does no id lookup.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class TitlebarDefaultMiddleBinding implements androidx.viewbinding.ViewBinding {

    private final KfTextView rootView;

    @NonNull
    public final KfTextView middleTitleView;

    @Override
    @NonNull
    public View getRoot() { return getRootLayout(); }

    private TitlebarDefaultMiddleBinding(
            @NonNull KfTextView rootView,
            @NonNull KfTextView middleTitleView) {
        this.rootView = rootView;
        this.middleTitleView = middleTitleView;
    }

    @NonNull
    public KfTextView getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TitlebarDefaultMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarDefaultMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, since the inflater itself never
        // attaches the view.
        View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitlebarDefaultMiddleBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast below and produce a binding with null
        // fields; the check fails at once instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root view is not a KfTextView.
        KfTextView kfTextView = (KfTextView) rootView;

        // Passes the same view twice, so a change made through either field affects one view.
        return new TitlebarDefaultMiddleBinding(kfTextView, kfTextView);    }
}
