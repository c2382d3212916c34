/*
 * A row view that reads its label from the item_name XML attribute and shows one of two states. In
 * the first it shows a saved address with a revise tap area; in the second it shows a prompt with
 * a to-set tap area. updateViewWithData switches between the states, and taps go to the listener
 * registered through initView, tagged with the item type. The listener should be set before the
 * row is shown, or taps are dropped.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.didi.sdk.util.SystemUtil
import com.sdk.address.R
import com.sdk.address.util.DisplayUtil
import com.sdk.address.util.LogUtil2
import com.sdk.poibase.model.common.RpcCommonPoi

class HomeCompanyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "HomeCompanyItemView"
    }
    /**
     * Passed unchanged to every callback; it stays 0 until initView is called.
     */
    private var itemType = 0

    private val menuView: View
    private val toSetView: View
    private val addressView: TextView

    private val toSetHotArea: View
    private val reviseHotArea: View

    private var clickListener: IClickHomeCompanyItemCallback? = null

    init {
        // 15dp converted to pixels and applied on all four sides.
        val padding = DisplayUtil.dip2px(context, 15.0f)
        setPadding(padding, padding, padding, padding)
        View.inflate(context, R.layout.commute_view_home_company_item, this)
        val itemNameView: TextView = findViewById(R.id.home_company_item_name_view)
        menuView = findViewById<View>(R.id.home_company_item_menu_view)
        addressView = findViewById(R.id.home_company_item_address_view)
        toSetView = findViewById(R.id.home_company_item_to_set_view)

        toSetHotArea = findViewById(R.id.home_company_item_to_set_hot_area)
        reviseHotArea = findViewById(R.id.home_company_item_revise_hot_area)

        // Caps the address at half the screen width, for example 540px on a 1080px screen.
        addressView.maxWidth = (SystemUtil.getScreenWidth() * 0.5f).toInt()

        // name is null if the attribute is absent; the TypedArray is recycled right after the
        // read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeCompanyItemView)
        val name = typedArray.getString(R.styleable.HomeCompanyItemView_item_name)
        typedArray.recycle()

        itemNameView.text = name
    }

    fun initView(itemType: Int, listener: IClickHomeCompanyItemCallback) {
        clickListener = listener
        this.itemType = itemType
    }

    fun updateViewWithData(poi: RpcCommonPoi?) {
        LogUtil2.v(TAG, "updateViewWithData() displayName== ${poi?.displayName}")
        // A null poi and an empty displayName both fall back to the prompt state.
        if (poi == null || TextUtils.isEmpty(poi.displayName)) {
            addressView.text = null
            addressView.visibility = View.GONE
            toSetView.visibility = View.VISIBLE
            toSetHotArea.visibility = View.VISIBLE
            // Only the visible hot area keeps a listener and the hidden one is cleared, so at most
            // one tap target is active.
            toSetHotArea.setOnClickListener(this)

            reviseHotArea.visibility = View.GONE
            reviseHotArea.setOnClickListener(null)
        } else {
            toSetView.visibility = View.GONE
            addressView.text = poi.displayName
            addressView.visibility = View.VISIBLE
            reviseHotArea.visibility = View.VISIBLE
            reviseHotArea.setOnClickListener(this)

            toSetHotArea.visibility = View.GONE
            toSetHotArea.setOnClickListener(null)
        }
    }

    override fun onClick(v: View?) {
        // Taps from any other view id are ignored.
        when (v?.id) {
            R.id.home_company_item_to_set_hot_area -> clickListener?.onClickToSet(itemType)
            R.id.home_company_item_revise_hot_area -> clickListener?.onClickMenu(itemType)
        }
    }

    interface IClickHomeCompanyItemCallback {

        fun onClickToSet(itemType: Int)

        fun onClickMenu(itemType: Int)
    }

}
