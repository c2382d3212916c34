package com.didi.sdk.foundation.hybrid.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.view.hundredfiftyeightyxzssxg.CommonTitlebarBinding
import com.didi.sdk.foundation.hybrid.HybridFactory
import com.didi.sdk.foundation.hybrid.R

/**
 * The app's web page: the link of its view intent in a [HybridFragment] (the page's bridge modules
 * get this activity as their container's, e.g. `PayHybridModule` ends it with a result), under the
 * common title bar with the title extra; the title-bar extra false hides the bar. Back closes it.
 */
class WebActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_hybrid_activity_web)
        val pageTitle = intent.getStringExtra(H5Navigator.EXTRA_TITLE)
        pageTitle?.let { title = it }
        val titleBar = CommonTitlebarBinding.bind(findViewById(R.id.hh_hybrid_web_title_bar))
        // With no title extra the bar text is empty and the window title is left unchanged.
        titleBar.titleText.text = pageTitle.orEmpty()
        titleBar.backButton.setOnClickListener { finish() }
        // The bar is shown unless the extra is explicitly false.
        if (!intent.getBooleanExtra(H5Navigator.EXTRA_SHOW_TITLE_BAR, true)) {
            titleBar.root.visibility = View.GONE
        }
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.hh_hybrid_web_container, HybridFactory.getWebFragment(intent.dataString))
                .commit()
        }
    }
}
