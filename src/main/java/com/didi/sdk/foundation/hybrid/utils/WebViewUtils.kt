/*
 * Tears down web views. It stops page media, detaches the view from its parent and destroys it,
 * and returns whether a view was given. The FusionWebView variant runs that same sequence and then
 * calls one more method on the view.
 */
package com.didi.sdk.foundation.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {

    companion object {

        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean{
            if (view != null) {
                // pause any audio/video still playing in the page
                view.loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();")
                view.clearFocus()
                (view.parent as? ViewGroup)?.removeView(view)
                view.removeAllViews()
                view.destroy()
                return true
            }
            return false
        }
        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            if (view != null) {
                // A FusionWebView is passed as a WebView here, so it goes through the generic
                // teardown first.
                Companion.destroyWebView(view)
                view.hundredfiftyeightkjmgek()
                return true
            }
            return false
        }


    }
}
