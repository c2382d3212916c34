/*
 * Holds typed references to the five views of the common title bar layout. inflate builds the
 * layout and hands it to bind, which looks up each required view by id in a fixed order and either
 * returns a binding or throws naming the first id it could not find. The root must be a
 * RelativeLayout.
 */
package com.didi.sdk.business.view.hundredfiftyeightyxzssxg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.titlebar.DefaultTitleLeftView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class CommonTitlebarBinding implements androidx.viewbinding.ViewBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final DefaultTitleLeftView backButton;

    @NonNull
    public final KfTextView rightText;

    @NonNull
    public final KfTextView titleText;

    @NonNull
    public final KfTextView debugText;

    @NonNull
    public final View placeholderView;

    /**
     * Meets the ViewBinding contract by returning the same RelativeLayout that getRootLayout
     * exposes with its concrete type.
     */
    @Override
    @NonNull
    public View getRoot() { return getRootLayout(); }

    private CommonTitlebarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull DefaultTitleLeftView backButton,
            @NonNull KfTextView rightText,
            @NonNull KfTextView titleText,
            @NonNull KfTextView debugText,
            @NonNull View placeholderView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rightText = rightText;
        this.titleText = titleText;
        this.debugText = debugText;
        this.placeholderView = placeholderView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into LayoutParams,
        // because LayoutInflater needs a parent to build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets it create LayoutParams; attaching
        // is a separate step below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.hh_layout_common_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitlebarBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing view, and the views after it are not searched.
        missingId: {
            id = R.id.iv_titlebar_back;
            DefaultTitleLeftView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tv_titlebar_right;
            KfTextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.tv_titlebar_title;
            KfTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.txt_debug;
            KfTextView debugText = rootView.findViewById(id);
            if (debugText == null) {
                break missingId;
            }

            id = R.id.v_titlebar_placeholder;
            View placeholderView = rootView.findViewById(id);
            if (placeholderView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // RelativeLayout.
            return new CommonTitlebarBinding((RelativeLayout) rootView, backButton, rightText,
                    titleText, debugText, placeholderView);
        }
        // Converts the numeric id into its resource name, so the exception message names the
        // missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
