package com.didi.sdk.foundation.hybrid

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.HybridFragment

/** Makes the web pages other modules embed. */
object HybridFactory {

    /** A fragment showing [url]. */
    @JvmStatic
    fun getWebFragment(url: String?): Fragment = HybridFragment().apply {
        // The fragment reads the URL from its arguments under KEY_URL. A null URL gives a fragment
        // that loads nothing.
        arguments = Bundle().apply { putString(HybridModel.KEY_URL, url) }
    }
}
