/*
 * Shows a popup that holds a hybrid web page, with its URL, size ratio and close-button styling
 * taken from the recommendation response data. onCreate puts the URL and the title-bar and go-back
 * flags into the fragment arguments before the base class's onCreate runs. onViewCreated then
 * sizes the container and styles the close button. The web layout is shown, and the loading image
 * hidden, only once onPageFinished fires. A close tap and a load error both end in the listener's
 * onClose.
 */
package com.peltelin.driver.ui.dialog

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.sdk.business.core.home.util.HomeMarketPopupUtil
import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

open class ServingPopupWebViewFragment(
    private val data: RecommendPsgResponse.Data,
    private val eventListener: DialogEventListener
) : HybridFragment() {

    /**
     * Callback the host uses to dismiss the popup. It is called both from the close button and
     * from a page load error.
     */
    interface DialogEventListener {
        fun onClose()
    }

    private lateinit var layoutWebView: FrameLayout
    private lateinit var ivClose: KfTextView
    private lateinit var ivLoading: ImageView
    private lateinit var tvPopupSource: KfTextView

    companion object {
        private const val DP_RADIUS = 21f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments = Bundle().apply {
            putBoolean("webview_has_title_bar", false)
            putBoolean("webview_has_go_back", false)
            putString("webview_url", data.url)
        }
        // The arguments must be set before super.onCreate so they are already in place when it
        // runs. This bundle replaces any arguments the caller may have set.
        setArguments(arguments)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hh_serving_fragment_popup_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutWebView = view.findViewById(R.id.layout_web_view)
        ivLoading = view.findViewById(R.id.iv_loading)
        ivClose = view.findViewById(R.id.iv_close)
        tvPopupSource = view.findViewById(R.id.tv_popup_source)

        // Popup is 80% of the screen width, height follows the configured ratio
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.8f).toInt()
        val webContainer = view.findViewById<View>(R.id.web_container)
        webContainer.layoutParams.width = width
        // Height is the width times data.ratio, truncated by toInt. For example, a 1080px-wide
        // screen gives a width of 864, and a ratio of 1.25 then gives a height of 1080.
        webContainer.layoutParams.height = (width * data.ratio).toInt()
        webContainer.requestLayout()

        // Left-to-right gradient from msg.bgColors to msg.bgColore, with a 21dp radius on all four
        // corners.
        ivClose.background = ResourceUtils.getShaper(
            GradientDrawable(), ResourceUtils.getColor(data.msg?.bgColors, R.color.color_FFFFFF),
            ResourceUtils.getColor(data.msg?.bgColore, R.color.color_FFFFFF),
            GradientDrawable.Orientation.LEFT_RIGHT,
            DP_RADIUS.dpToPx(), DP_RADIUS.dpToPx(),
            DP_RADIUS.dpToPx(), DP_RADIUS.dpToPx()
        )
        // When titleTxt is empty, the default close string is shown instead.
        ivClose.text = if (StringUtils.isEmpty(data.msg?.titleTxt)) {
            getString(R.string.hh_serving_popup_dialog_close)
        } else {
            data.msg?.titleTxt
        }
        ivClose.setTextColor(ResourceUtils.getColor(data.msg?.titleTxtColor, R.color.color_000000))

        ivClose.setOnClickListener {
            eventListener.onClose()
        }

        // The source label is visible only when getSourceTxt returns non-empty text.
        val source = HomeMarketPopupUtil.getSourceTxt("")
        if (source.isEmpty()) {
            this.tvPopupSource.visibility = View.GONE
        } else {
            this.tvPopupSource.visibility = View.VISIBLE
            this.tvPopupSource.text = source
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        layoutWebView.visibility = View.VISIBLE
        ivLoading.visibility = View.GONE
    }

    /**
     * Any load error closes the popup, so no failed page is left on screen.
     */
    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
        super.onReceiveError(url, errorCode, description)
        eventListener.onClose()
    }
}
