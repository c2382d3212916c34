package com.kf.universal.base.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The pay SDK's web view, handed to the components that bind to it. */
public class JsWebView extends WebView {
    public JsWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
