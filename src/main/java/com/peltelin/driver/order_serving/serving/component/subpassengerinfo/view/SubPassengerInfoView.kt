/*
 * Keeps two flags, hasInfo and viewType, and recomputes the contact button's visibility from both
 * whenever either changes; whether the button is enabled is set apart from that, only by
 * setContactBtnControlInfo. The session id is only stored here, for readers of imSessionId.
 */
package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.IMServiceProvider
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.ViewType
import com.peltelin.driver.order_serving.serving.component.subpassengerinfo.presenter.SubPassengerInfoPresenter

/**
 * The serial order's panel: its title opens the order's travel detail page; its contact button is
 * enabled as the order's control info says, and holds the chat's session id.
 */
class SubPassengerInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ISubPassengerInfoView {

    private val title: TextView
    private val contactBtn: TextView
    private var presenter: SubPassengerInfoPresenter? = null
    private var viewType = ViewType.NOMAl_VIEW
    /**
     * True after a non-null control info; false after a null one or hideInfo.
     */
    private var hasInfo = false

    /** The chat the contact button opens; 0 while there is none. */
    var imSessionId = 0L
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_serving_view_sub_passenger, this, true)
        title = findViewById(R.id.sub_psg_title)
        contactBtn = findViewById(R.id.sub_psg_contact_btn)
        // Clicks before setPresenter do nothing.
        title.setOnClickListener { presenter?.forwardToSubTravelDetailPage(context) }
    }

    override fun getView(): View = this

    override fun setPresenter(presenter: SubPassengerInfoPresenter) {
        this.presenter = presenter
    }

    override fun setViewVisible(visible: Int) {
        visibility = visible
    }

    override fun setSubPsgTitleInfo(title: String) {
        this.title.text = title
    }

    /**
     * Changing the type reapplies the visibility rule at once.
     */
    override fun setViewType(type: ViewType) {
        viewType = type
        showContactBtn()
    }

    override fun setIMSessionId(sessionId: Long) {
        imSessionId = sessionId
    }

    override fun setContactBtnControlInfo(info: IMServiceProvider.ContactBtnControlInfo?) {
        hasInfo = info != null
        // Example: an info whose imStatus is STATUS_IM_DISABLED leaves the button visible on the
        // normal view but disabled; a null info hides it.
        contactBtn.isEnabled = info != null && info.imStatus != IMServiceProvider.ContactBtnControlInfo.STATUS_IM_DISABLED
        showContactBtn()
    }

    override fun hideInfo() {
        // Only visibility changes; the enabled state stays as the last control info left it.
        hasInfo = false
        showContactBtn()
    }

    private fun showContactBtn() {
        // NAV_VIEW always hides the button, whatever the info.
        contactBtn.visibility = if (hasInfo && viewType == ViewType.NOMAl_VIEW) View.VISIBLE else View.GONE
    }
}
