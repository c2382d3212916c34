package com.didi.drn.exception.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.didi.drn.R
import com.facebook.drn.api.ErrorViewDelegate

/** The error view a page shows when its business gives none. */
class DefaultErrorViewDelegate : ErrorViewDelegate {
    /**
     * Each call makes a new view, so each page gets its own; the fixed id lets it be found in the
     * page.
     */
    override fun createErrorView(context: Context): View = TextView(context).apply {
        id = R.id.drn_error_view
        gravity = Gravity.CENTER
        setText(R.string.drn_error_page)
    }
}
