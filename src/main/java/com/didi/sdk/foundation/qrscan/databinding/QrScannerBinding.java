/*
 * View binding for the QR scanner layout. inflate loads the layout without attaching it, adds it
 * to the parent only when asked, then passes the root to bind. bind finds the one required
 * FrameLayout and wraps it with the root. If the view is missing it throws a NullPointerException
 * that names the resource.
 */
package com.didi.sdk.foundation.qrscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.qrscan.R;

public final class QrScannerBinding implements ViewBinding {


    private final RelativeLayout rootView;

    public final FrameLayout qrCodeLayout;

    @Override
    public View getRoot() {
        // Returns the same RelativeLayout as getRootView.
        return getRootView();
    }

    private QrScannerBinding(RelativeLayout rootView, FrameLayout qrCodeLayout) {
        this.rootView = rootView;
        this.qrCodeLayout = qrCodeLayout;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static QrScannerBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static QrScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false, then adding by hand, makes inflate return the layout's own
        // root rather than the parent, and bind needs that root; parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.driver_sdk_layout_qrscanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QrScannerBinding bind(View rootView) {

        int id;
        // A break from this labeled block skips the return and reaches the throw, with id still
        // holding the view that was not found.
        missingId:
        {
            id = R.id.qr_code_layout;
            FrameLayout qrCodeLayout = (FrameLayout) rootView.findViewById(id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root throws
            // ClassCastException.
            return new QrScannerBinding((RelativeLayout) rootView, qrCodeLayout);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
