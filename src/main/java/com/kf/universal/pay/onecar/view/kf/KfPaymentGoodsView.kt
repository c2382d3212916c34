/*
 * Shows one marketing goods card inside this frame, either as a compact one-line card or as a full
 * card, and reports its exposure and clicks to analytics. Each bindData call picks the form from
 * the data, clears the frame, fills the matching inner view and adds that view. Both inner views
 * are inflated once on first use and reused on later binds. Clicks on either card go to the
 * listener stored by the latest bindData as a goods id plus a selection value, along with an event
 * whose parameters come from getEventParam.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kf.universal.base.analytics.EventTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.biz.ui.IUniversalView
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.DensityUtil
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.onecar.util.ViewImageUtil
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.sdk.method.model.GoodsInfo
import org.json.JSONObject

/**
 * 营销展示View
 */
class KfPaymentGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Replaced on every bindData and read only inside click handlers, so clicks report to the
     * listener of the most recent bind; before any bind it is null and clicks notify nobody.
     */
    private var mCardListener: ICardView.CardListener? = null

    /**
     * Lazily created and reused across binds, so its inflated view is detached and re-added rather
     * than rebuilt.
     */
    private val mFoldView by lazy { GoodsFoldView() }

    private val mExpandView by lazy { GoodsExpandView() }

    // 绑定数据
    fun bindData(goodsData: GoodsInfo, callback: ICardView.CardListener) {
        this.mCardListener = callback
        val goodsFoldInfo = goodsData.goodsFoldInfo
        // Compact card only when the goods is not selected and fold info exists. For example,
        // selected=0 with fold info gives the compact card, while selected=1, or a null
        // goodsFoldInfo, gives the full card.
        if (goodsData.selected != 1 && goodsFoldInfo != null) {
            // The reused card views may still be attached here, and adding a view that already has
            // a parent throws, so the frame is cleared before each add.
            removeAllViews()
            mFoldView.updateFoldData(goodsData)
            addView(
                mFoldView.getView(), LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.END
                }
            )
        } else {
            removeAllViews()
            mExpandView.updateExpandData(goodsData)
            addView(
                mExpandView.getView(), LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
            )
        }

        // Exposure event fires on every bind, whichever card form is shown.
        EventTracker.trackEvent("kf_pay_economic_card_sw", getEventParam(goodsData))
    }

    /**
     * Returns a new map on each call so callers can add keys such as type. sku_type is added only
     * when extInfoStr parses as JSON; it is 0 if coupon_type is absent, and the key is left out if
     * parsing throws.
     */
    private fun getEventParam(info: GoodsInfo): MutableMap<String, Any> {
        return mutableMapOf<String, Any>(
            "title" to info.title, "sku_id" to info.goodsId
        ).apply {
            try {
                JSONObject(info.extInfoStr).optInt("coupon_type", 0).also {
                    put("sku_type", it)
                }
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    // 一句话小卡
    inner class GoodsFoldView : IUniversalView {
        private val foldView =
            LayoutInflater.from(context).inflate(R.layout.kf_payment_goods_fold_view, null)

        private val rootView: ConstraintLayout = foldView.findViewById(R.id.goods_root_view)

        private val goodsIcon: ImageView = foldView.findViewById(R.id.goods_icon)

        private val goodsDesc: TextView = foldView.findViewById(R.id.goods_desc)

        fun updateFoldData(goodsInfo: GoodsInfo) {
            // Non-null assertion holds because bindData calls this only after checking
            // goodsFoldInfo for null.
            val goodsFoldInfo = goodsInfo.goodsFoldInfo!!

            // A throw in any step, such as an unparsable color string, skips the remaining steps
            // in this block and applies the fallback background instead.
            runCatching {
                // 展示小卡ICON
                val iconUrl = goodsFoldInfo.goodsIcon
                ViewImageUtil.loadImage(context, iconUrl, goodsIcon)

                // 展示优惠内容
                ViewImageUtil.setStyledText(
                    goodsDesc = goodsDesc,
                    desc = goodsFoldInfo.deductionDes,
                    color = ViewImageUtil.getColor(context, R.color.color_FF00AA)
                )

                // 背景颜色
                val bgColor = Color.parseColor(goodsFoldInfo.bgColor)

                // 线框颜色
                val frameColor = Color.parseColor(goodsFoldInfo.wireframeColor)

                // Corner radius is converted from 4dp, while the stroke width of 1 is passed as
                // raw pixels.
                val roundDrawable = GradientDrawable().apply {
                    // 设置背景颜色
                    setColor(bgColor)
                    // 设置圆角
                    cornerRadius = DensityUtil.dpToPxFloat(4)
                    // 设置线框颜色
                    setStroke(1, frameColor)
                }
                rootView.background = roundDrawable
            }.onFailure {
                // 兜底背景
                rootView.setBackgroundResource(R.drawable.bg_payment_goods_tag)
            }

            // The click listener is replaced on each update. Tapping the compact card always
            // requests selection with value 1 and tracks the tap with type 1.
            rootView.setOnClickListener {
                mCardListener?.onSelected(goodsInfo.goodsId, 1)
                getEventParam(goodsInfo).also { param ->
                    param["type"] = 1
                    EventTracker.trackEvent("kf_pay_economic_card_button_ck", param)
                }
            }
        }

        override fun getView(): View {
            return foldView
        }
    }

    // 大卡
    inner class GoodsExpandView : IUniversalView {
        private val expandView =
            LayoutInflater.from(context).inflate(R.layout.kf_payment_goods_expand_view, null)

        private val goodsTag: ImageView = expandView.findViewById(R.id.goods_tag)

        private val goodsBg: ImageView = expandView.findViewById(R.id.goods_bg)

        private val goodsTopArrow: ImageView = expandView.findViewById(R.id.goods_top_arrow)

        private val goodsSelect: ImageView = expandView.findViewById(R.id.goods_select)

        private val goodsTitle: TextView = expandView.findViewById(R.id.goods_title)

        private val goodsDesc: TextView = expandView.findViewById(R.id.goods_desc)

        fun updateExpandData(goodsData: GoodsInfo) {
            // bgImg背景图
            ViewImageUtil.loadImage(
                context, goodsData.bgImg, R.drawable.universal_bg_card_discount, goodsBg
            )
            // goodsIcon商品展示图
            ViewImageUtil.loadImage(context, goodsData.goodsIcon, goodsTag)
            // arrowIcon 箭头
            ViewImageUtil.loadImage(context, goodsData.arrowIcon, goodsTopArrow)

            // 标题
            goodsTitle.text = HighlightUtil.setGoodsTitleHighlight(
                goodsData.goodsName, ViewImageUtil.getColor(context, R.color.color_000D33),
                ViewImageUtil.getColor(context, R.color.color_FE01A2), 24, true
            )
            // 描述
            goodsDesc.text = goodsData.goodsDesc

            // 判断是否存在详情链接
            if (goodsData.goodsUrl.isNullOrBlank()) {
                // 移除 icon
                goodsDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // 清空
                goodsDesc.setOnClickListener(null)
            } else {
                // 展示 icon
                goodsDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.universal_ic_discount_info,
                    0
                )
                // 监听点击
                goodsDesc.setOnClickListener {
                    // The URL comes from the goodsData of the latest update, because the listener
                    // is reassigned on every bind.
                    WebActivityIntent.startWebActivity(context, goodsData.goodsUrl)
                    EventTracker.trackEvent(
                        "kf_pay_goods_icon_ck", getEventParam(goodsData)
                    )
                }
            }

            // 是否选中 0 未选中 1 选中
            val isSelected = goodsData.selected == 1
            // 选中状态 ICON
            val selectIcon = if (isSelected) {
                R.drawable.kf_pay_fee_checked
            } else {
                R.drawable.kf_pay_fee_unchecked
            }
            // The icon reflects only the bound data; it changes on screen only after the caller
            // binds new data.
            goodsSelect.setImageResource(selectIcon)

            // Toggles the bound state. A selected card sends 0 and an unselected card sends 1.
            // isSelected is captured at bind time, so repeated taps send the same value until the
            // next bindData.
            expandView.setOnClickListener {
                val selected = if (isSelected) {
                    0
                } else {
                    1
                }
                // The same selected value is sent to the listener and then recorded as the event's
                // type parameter.
                mCardListener?.onSelected(goodsData.goodsId, selected)
                getEventParam(goodsData).also { param ->
                    param["type"] = selected
                    EventTracker.trackEvent("kf_pay_economic_card_button_ck", param)
                }
            }
        }

        override fun getView(): View {
            return expandView
        }
    }
}
