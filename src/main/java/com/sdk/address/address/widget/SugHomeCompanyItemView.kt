/*
 * Shows an icon, title and address line inflated once in init, with icon, title and hint read from
 * XML attributes. The address line switches between given content and the hint. Clicks on the
 * whole item and on the separate more view go to one IItemClickListener; until it is set, clicks
 * do nothing.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.sdk.address.R
import com.sdk.address.util.DisplayUtil

/**
 * 关于首页或公司地址的展示。可以进行对地址的修改
 *
 */
class SugHomeCompanyItemView
/**
 * JvmOverloads generates both the context-only constructor and the context-plus-attributes one
 * used when inflating from XML.
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {
    private val mIconView: ImageView
    private val mTitleView: TextView
    private val mContentView: TextView
    // Read from item_hint; null when that attribute is not set.
    private val mHintStr: String?
    private val mEditIconDrawable: Drawable?
    private var mItemClickListener: IItemClickListener? = null

    // Without content the hint is shown together with the edit icon
    fun setContent(contentStr: String?) {
        // Null and empty strings both count as empty here.
        if (TextUtils.isEmpty(contentStr)) {
            mContentView.text = mHintStr
            // setCompoundDrawables draws with the bounds set in init, so the icon is 12dp square;
            // if the drawable did not load, nothing shows.
            mContentView.setCompoundDrawables(null, null, mEditIconDrawable, null)
        } else {
            mContentView.text = contentStr
            mContentView.setCompoundDrawables(null, null, null, null)
        }
    }

    fun setItemClickListener(listener: IItemClickListener) {
        mItemClickListener = listener
    }

    interface IItemClickListener {
        fun onClickMore()
        fun onClickItem()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_sug_home_company_item_view, this)
        mIconView = findViewById(R.id.home_company_item_icon_view)
        mTitleView = findViewById(R.id.home_company_item_title_view)
        mContentView = findViewById(R.id.home_company_item_content_view)
        val moreView: View = findViewById(R.id.home_company_item_more_view)
        // The more view takes its own click, so tapping it fires only onClickMore, not the item's
        // onClickItem.
        moreView.setOnClickListener(OnClickListener { if (mItemClickListener != null) mItemClickListener!!.onClickMore() })
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SugHomeCompanyItemView)
        val iconDrawable = typedArray.getDrawable(R.styleable.SugHomeCompanyItemView_item_icon)
        val titleStr = typedArray.getString(R.styleable.SugHomeCompanyItemView_item_major_name)
        mHintStr = typedArray.getString(R.styleable.SugHomeCompanyItemView_item_hint)
        // The TypedArray must be recycled after reading; the values already taken stay valid.
        typedArray.recycle()
        mIconView.setImageDrawable(iconDrawable)
        mTitleView.text = titleStr
        val editDrawable = ResourcesCompat.getDrawable(resources, R.drawable.poi_one_address_edit_common_address, null)
        if (editDrawable != null) {
            val drawSize = DisplayUtil.dp2px(context, 12f)
            editDrawable.setBounds(0, 0, drawSize, drawSize)
        }
        mEditIconDrawable = editDrawable
        // This runs after mEditIconDrawable is assigned, so the item starts with the hint and edit
        // icon until setContent gets text.
        setContent(null)
        setOnClickListener(OnClickListener { if (mItemClickListener != null) mItemClickListener!!.onClickItem() })
    }
}
