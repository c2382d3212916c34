// Stand-in for the React Native fork's error-view hook: the view a container shows on a fatal error.
package com.facebook.drn.api;

import android.content.Context;
import android.view.View;

public interface ErrorViewDelegate {
    View createErrorView(Context context);
}
