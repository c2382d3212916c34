package com.didi.drn.router.adapter

import android.os.Bundle
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.isDrnSchemePath
import com.didi.drn.util.urlDecode
import com.didi.drn.util.urlQuerySplit
import com.didi.drn.util.urlSplit

/**
 * Turns a page url into the launch of a DRN page. A `drn://router/page?drnBundle=..&drnPage=..`
 * url names the bundle and module itself; an http url names them in its query the same way.
 */
object DRNRouter {

    /** The launch extras of the page, or null when the url names no bundle. */
    @JvmStatic
    fun createLaunchBundle(url: String, delegate: DRNBusinessDelegate?): Bundle? {
        // Only the query part is read; a bundle param with no page param makes the bundle name the
        // module name too.
        val query = urlQuerySplit(urlSplit(url).second)
        val bundleName = query[Const.DRN_BUNDLE_PARAM].orEmpty()
        // A url that names no bundle gives no launch.
        if (bundleName.isEmpty()) return null
        // For a drn url, the page url is the decoded url param if there is one, else the raw url;
        // an http url is kept as it is.
        val pageUrl = if (isDrnSchemePath(url)) urlDecode(query[Const.DRN_URL_PARAM] ?: url) else url
        val config = DRNInstanceConfig.Builder()
            .setUrl(pageUrl)
            .setBundleName(bundleName)
            .setModuleName(query[Const.DRN_PAGE_PARAM] ?: bundleName)
            .build()
        return Bundle().apply {
            putSerializable(Const.DRN_INSTANCE_CONFIG, config)
            // The delegate travels in the Bundle, so it must be Serializable; without one the
            // activity keeps its default delegate.
            delegate?.let { putSerializable(Const.DRN_CONTAINER_DELEGATE, it) }
        }
    }
}
