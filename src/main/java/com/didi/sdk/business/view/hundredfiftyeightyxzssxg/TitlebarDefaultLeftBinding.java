/*
 * Binds the default left title bar layout: a RelativeLayout root containing one
 * AppCompatImageView. inflate loads the layout and hands it to bind, which finds that image view
 * by id or throws an exception naming the missing id.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.business.view.R;

public final class TitlebarDefaultLeftBinding implements androidx.viewbinding.ViewBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView defaultTitleLeftView;

    @Override
    @NonNull
    public View getRoot() { return getRootLayout(); }

    private TitlebarDefaultLeftBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView defaultTitleLeftView) {
        this.rootView = rootView;
        this.defaultTitleLeftView = defaultTitleLeftView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TitlebarDefaultLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no LayoutParams until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarDefaultLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the view is added with
        // parent.addView rather than by the inflater.
        View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitlebarDefaultLeftBinding bind(@NonNull View rootView) {

        int id;
        // Only one view is required, so the labelled block either returns a binding or breaks out
        // with id set to default_title_left_view.
        missingId: {
            id = R.id.default_title_left_view;
            AppCompatImageView defaultTitleLeftView = rootView.findViewById(id);
            if (defaultTitleLeftView == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout's root is not a RelativeLayout.
            return new TitlebarDefaultLeftBinding((RelativeLayout) rootView, defaultTitleLeftView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
