/*
 * A settings-style row that inflates its own layout, reads title, summary, type and explain-icon
 * flag from XML attributes, and sets itself up once as either a normal row (content text, arrow,
 * tappable hot area) or a switch row. Clicks on the explain icon and the switch both come through
 * the single onClick and go to the registered listeners. The setters for content, switch state and
 * content listener check the visibility fixed at construction, so each only takes effect in its
 * matching mode.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.address.util.DisplayUtil
import com.sdk.address.util.LogUtil2

class CommuteQuickItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener {
    companion object {
        private const val TAG = "CommuteQuickItemView"

        // 项目类型：
        private const val TYPE_NORMAL = 1 // 普通
        private const val TYPE_SWITCH = 2 // 开关
    }

    // 标题右侧，摘要视图：
    private val summaryView: TextView
    // 标题右侧，内容类型视图：
    private val contentView: TextView
    // 标题右侧，箭头视图：
    private val arrowView: View
    // 标题右侧，开关视图：
    private val switchView: View
    // 标题右侧，内容文本扩大点击区域视图：
    private val contentHotArea: View

    // 点击标题解释图标监听器：
    private var onClickExplainIconListener: OnClickListener? = null
    // 切换开关监听器：
    private var onClickSwitchListener: IClickSwitchListener? = null

    init {
        // Sets a horizontal padding of 15dp and keeps the current top and bottom padding.
        val padding = DisplayUtil.dp2px(context, 15f)
        setPadding(padding, paddingTop, padding, paddingBottom)
        // The layout must be inflated before the findViewById calls below, which assign the
        // non-null view fields.
        inflate(context, R.layout.commute_view_quick_item, this)

        val titleView = findViewById<TextView>(R.id.quick_item_title_view)
        val explainIconView = findViewById<View>(R.id.quick_item_explain_icon_view)
        summaryView = findViewById(R.id.quick_item_summary_view)
        contentView = findViewById(R.id.quick_item_content_view)
        arrowView = findViewById(R.id.quick_item_arrow_view)
        switchView = findViewById(R.id.quick_item_switch_view)
        contentHotArea = findViewById(R.id.quick_item_content_hot_area)

        // A missing item_type falls back to TYPE_NORMAL, and a missing explain flag leaves the
        // icon hidden; the typed array is recycled once every value has been read.
        context.obtainStyledAttributes(attrs, R.styleable.CommuteQuickItemView).let {
            val title = it.getString(R.styleable.CommuteQuickItemView_item_title)
            val summary = it.getString(R.styleable.CommuteQuickItemView_item_summary)
            val type = it.getInt(R.styleable.CommuteQuickItemView_item_type, TYPE_NORMAL)
            val showExplain = it.getBoolean(R.styleable.CommuteQuickItemView_item_explain_visible, false)
            it.recycle()

            titleView.text = title

            // A null or empty summary leaves the summary view as the layout inflated it.
            if (!TextUtils.isEmpty(summary)) {
                summaryView.text = summary
                summaryView.visibility = View.VISIBLE
            }

            // The icon gets its click listener only when the flag is set, so without the flag taps
            // never reach onClickExplainIconListener.
            if (showExplain) {
                explainIconView.visibility = View.VISIBLE
                explainIconView.setOnClickListener(this)
            }

            // Any other type value is treated as a normal row.
            when (type) {
                TYPE_NORMAL -> showNormalTypeView()
                TYPE_SWITCH -> showSwitchTypeView()
                else -> showNormalTypeView()
            }
        }
    }

    private fun showNormalTypeView() {
        LogUtil2.d(TAG, "showNormalTypeView()")
        // The hot area must be visible here, because setOnClickContentListener only attaches its
        // listener when it is.
        contentHotArea.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        arrowView.visibility = View.VISIBLE
        switchView.visibility = View.GONE
        // 开关点击监听器重置掉：
        switchView.setOnClickListener(null)
    }

    private fun showSwitchTypeView() {
        LogUtil2.d(TAG, "showSwitchTypeView()")
        contentHotArea.visibility = View.GONE
        contentView.visibility = View.GONE
        arrowView.visibility = View.GONE
        switchView.visibility = View.VISIBLE
        switchView.setOnClickListener(this)
    }

    /**
     * A click on the explain icon is passed on unchanged, while a switch click passes on the
     * requested new state.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id

        when (viewId) {
            R.id.quick_item_explain_icon_view -> onClickExplainIconListener?.onClick(v)
            // Sends the opposite of the current state without changing it: if isSelected is true
            // the listener gets false, and the view stays selected until setSwitchStatus(false) is
            // called.
            R.id.quick_item_switch_view -> onClickSwitchListener?.onClickSwitch(!switchView.isSelected)
        }
    }

    fun setContentStr(content: CharSequence?) {
        LogUtil2.d(TAG, "setContentStr() content== $content")
        // In switch mode the content view is gone, so the text is dropped.
        if (contentView.visibility == View.VISIBLE) {
            contentView.text = content
        }
    }

    fun setSummaryStr(summary: CharSequence?) {
        LogUtil2.d(TAG, "setSummaryStr() summary== $summary")
        // A null or empty summary hides the view, and any other value shows it.
        if (TextUtils.isEmpty(summary)) {
            summaryView.visibility = View.GONE
        } else {
            summaryView.text = summary
            summaryView.visibility = View.VISIBLE
        }
    }

    fun setSwitchStatus(switch: Boolean) {
        LogUtil2.d(TAG, "setSwitchStatus() switch== $switch")
        // Ignored in normal mode, where the switch view is gone.
        if (switchView.visibility == View.VISIBLE) {
            switchView.isSelected = switch
        }
    }

    fun getSwitchStatus(): Boolean {
        return switchView.isSelected
    }

    fun setOnClickExplainIconListener(onClickListener: OnClickListener) {
        onClickExplainIconListener = onClickListener
    }

    fun setOnClickSwitchListener(onClickListener: IClickSwitchListener) {
        onClickSwitchListener = onClickListener
    }

    /**
     * Only attaches in normal mode, and reads the content text at click time, sending "" when it
     * is null.
     */
    fun setOnClickContentListener(clickListener: IClickContentListener) {
        if (contentHotArea.visibility == View.VISIBLE) {
            contentHotArea.setOnClickListener { clickListener.onClickContent(contentView.text?.toString() ?: "") }
        }
    }

    interface IClickSwitchListener {

        fun onClickSwitch(switchStatus: Boolean)
    }

    interface IClickContentListener {

        fun onClickContent(content: String)
    }
}
