package com.didi.sdk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A pop-up of one layout: subclasses name the layout and bind its views in initView, reaching
 * them through mRootView.
 */
public abstract class SimplePopupBase extends DialogFragment {

    protected View mRootView;

    protected abstract int getLayout();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before initView so subclasses can reach their views through mRootView. It is
        // not attached here because the fragment attaches the returned view.
        mRootView = inflater.inflate(getLayout(), container, false);
        initView();
        return mRootView;
    }
}
