/*
 * View binding for the extended scan screen: a back button, message text, light icon, light
 * container and a preview frame. inflate loads the layout without attaching it, adds it to the
 * parent only on request, then calls bind. bind looks each view up in a fixed order and builds the
 * binding only when all five are found. Otherwise it throws a NullPointerException that names the
 * first missing id. Because the constructor is private, any instance has every field set and
 * non-null.
 */
package com.didi.sdk.foundation.qrscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.qrscan.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ScanqrExtendBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * The view fields are public and final, set once by the constructor from the views bind found.
     */
    public final AppCompatImageView backButton;

    public final KfTextView messageView;

    public final AppCompatImageView scannerLight;

    public final LinearLayout lightContainer;

    public final FrameLayout preview;

    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * Private, so an instance is only made by bind after every lookup has succeeded.
     */
    private ScanqrExtendBinding(RelativeLayout rootView,
                                AppCompatImageView backButton,
                                KfTextView messageView,
                                AppCompatImageView scannerLight,
                                LinearLayout lightContainer,
                                FrameLayout preview) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.messageView = messageView;
        this.scannerLight = scannerLight;
        this.lightContainer = lightContainer;
        this.preview = preview;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ScanqrExtendBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ScanqrExtendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the layout's root, which bind needs;
        // adding it by hand keeps the attach option.
        View root = inflater.inflate(R.layout.driver_sdk_activity_scanqr_extend, parent, false);
        if (attachToParent) {
            // parent must not be null here, or the call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScanqrExtendBinding bind(View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Lookups run in order: back button, message, light, light container, preview. For
        // example, if mMsgTextView is absent, the block breaks with id set to it and the later
        // lookups never run.
        missingId:
        {
            id = R.id.mIvQrScanBack;
            AppCompatImageView backButton = (AppCompatImageView) rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.mMsgTextView;
            KfTextView messageView = (KfTextView) rootView.findViewById(id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.mScannerLight;
            AppCompatImageView scannerLight = (AppCompatImageView) rootView.findViewById(id);
            if (scannerLight == null) {
                break missingId;
            }

            id = R.id.mScanqrLightContainer;
            LinearLayout lightContainer = (LinearLayout) rootView.findViewById(id);
            if (lightContainer == null) {
                break missingId;
            }

            id = R.id.preview;
            FrameLayout preview = (FrameLayout) rootView.findViewById(id);
            if (preview == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root throws
            // ClassCastException.
            return new ScanqrExtendBinding((RelativeLayout) rootView, backButton, messageView,
                    scannerLight, lightContainer, preview);
        }
        // getResourceName turns the missing numeric id into its readable resource name, so the
        // message says which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
