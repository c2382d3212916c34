/*
 * Shows a dialog that offers the rider a no-password payment option next to a direct-payment
 * option, filled from a SignGuideModel. The caller must call setData before the popup builds its
 * views, because initView reads the lateinit model and would throw without it. initView fills the
 * texts and images, picks the button style from payChannel, and wires the clicks. Confirm and
 * direct clicks go to the PaymentModeCallback, and every click reports an event tagged with the
 * model's allowance and channel.
 */
package com.kf.universal.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.didi.sdk.view.SimplePopupBase
import com.kf.universal.base.analytics.EventTracker
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.notNullOrBlankToVisible
import com.kf.universal.pay.onecar.util.setNotNullOrBlank
import com.kf.universal.pay.onecar.util.setTextOrDefault
import com.kf.universal.pay.sdk.method.model.SignGuideModel
import java.util.HashMap

/**
 * desc   : 免密引导弹窗
 */
class WithoutCodeGuideDialog : SimplePopupBase() {

    // 数据源
    private lateinit var mSignGuideModel: SignGuideModel
    /**
     * Optional caller-supplied label for the direct-pay button. When it is set, it takes priority
     * over the model's directPayText.
     */
    private var mDirectPayText: String? = null

    // 回调
    private var mCallback: PaymentModeCallback? = null

    /**
     * Carries the rider's choice back to the caller as one of the two int constants below.
     */
    interface PaymentModeCallback {
        companion object {
            const val WithoutCodeMode = 1

            const val DirectMode = 2
        }

        /**
         * 用户点击的支付方式（免密支付或直接支付）
         *
         * @param payMode [.WithoutCodeMode]免密支付； [.DirectMode]直接支付
         */
        fun onClickPayment(payMode: Int)
    }

    override fun initView() {
        // 标题
        val title = mRootView.findViewById<TextView>(R.id.dialog_title)
        title.setNotNullOrBlank(mSignGuideModel.title)

        // 副标题
        val subTitle = mRootView.findViewById<TextView>(R.id.dialog_subtitle)
        subTitle.setTextOrDefault(mSignGuideModel.subtitle)

        // 关闭按钮
        mRootView.findViewById<ImageView>(R.id.dialog_close).setOnClickListener { 
            // Closing only dismisses and tracks. The callback is not told, so the caller hears of
            // neither payment mode.
            dismiss()
            withoutCodeGuideTrack("kf_pay_end_pay_close_ck", mSignGuideModel)
        }

        //文字气泡
        val bubble = mRootView.findViewById<TextView>(R.id.dialog_bubble)
        // Nothing is done with the two lambda arguments; the lambda only fires the bubble exposure
        // event and returns false.
        bubble.notNullOrBlankToVisible(mSignGuideModel.bubble) { _, _ ->
            withoutCodeGuideTrack("kf_pay_end_pay_bubble_sw", mSignGuideModel)
            false
        }

        // 上方图标
        loadLogo(mRootView.findViewById(R.id.dialog_img), 
            mSignGuideModel.image, R.drawable.universal_img_withoutcode_dialog)

        // 免密按钮文案
        val confirmText = mRootView.findViewById<TextView>(R.id.dialog_btn_text)
        confirmText.setTextOrDefault(mSignGuideModel.buttonText, "先乘后付（下车自动扣费）")

        // 免密按钮 Logo
        val confirmLogo = mRootView.findViewById<ImageView>(R.id.dialog_logo)
        val confirmBtnBg = mRootView.findViewById<View>(R.id.dialog_btn_bg)
        // 134：支付宝渠道，194：微信渠道
        when (mSignGuideModel.payChannel) {
            // The channel picks both the button background and the fallback logo shown while the
            // logo URL loads or when it fails.
            134 -> {
                confirmBtnBg.setBackgroundResource(R.drawable.universal_btn_bg_ali)
                loadLogo(confirmLogo,  mSignGuideModel.logo, R.drawable.universal_ic_zhifubao)
            }
            194 -> {
                confirmBtnBg.setBackgroundResource(R.drawable.universal_btn_bg_wechat)
                loadLogo(confirmLogo, mSignGuideModel.logo, R.drawable.universal_ic_wechat)
            }
            else -> {
                // Unknown channels get a generic background and a zero placeholder resource for
                // the logo.
                confirmBtnBg.setBackgroundResource(R.drawable.universal_btn_bg_pig)
                loadLogo(confirmLogo, mSignGuideModel.logo, 0)
            }
        }

        // 免密按钮点击
        confirmBtnBg.setOnClickListener {
            // This button does not dismiss the dialog, so closing it is left to the callback's
            // owner.
            mCallback?.onClickPayment(PaymentModeCallback.WithoutCodeMode)
            withoutCodeGuideTrack("kf_pay_end_pay_confirm_ck", mSignGuideModel)
        }

        //直接支付
        val directText = mRootView.findViewById<TextView>(R.id.dialog_btn_direct)
        // The if relies on setTextOrDefault's Boolean result. When that result is false for the
        // caller text, the model text is tried next, and the fixed label is used as the last
        // fallback.
        if (!directText.setTextOrDefault(mDirectPayText)) {
            // 未传入直接支付文案时使用数据源中的文案，默认为“直接支付”
            directText.setTextOrDefault(mSignGuideModel.directPayText, "直接支付")
        }
        // 直接支付按钮点击
        directText.setOnClickListener {
            // The callback runs before dismiss, so the caller sees the choice while the dialog is
            // still showing.
            mCallback?.onClickPayment(PaymentModeCallback.DirectMode)
            dismiss()
            withoutCodeGuideTrack("kf_pay_end_pay_refuse_ck", mSignGuideModel)
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_withoutcode_guide
    }

    /**
     * Nothing is loaded when the popup has no context. The same placeholder serves both while
     * loading and on error.
     */
    private fun loadLogo(logo: ImageView, url: String?, placeholder: Int) {
        context?.let {
            Glide.with(it).load(url).placeholder(placeholder).error(placeholder).into(logo)
        }
    }

    fun setData(signGuideModel: SignGuideModel, directPayText: String?, callback: PaymentModeCallback) {
        mSignGuideModel = signGuideModel
        mDirectPayText = directPayText
        mCallback = callback
    }

    /**
     * Each event carries only allowance and payChannel from the model, whatever eventId is passed.
     */
    private fun withoutCodeGuideTrack(eventId: String, model: SignGuideModel) {
        val param = HashMap<String, Any?>()
        param["is_allowance"] = model.allowance
        param["pay_channel"] = model.payChannel
        EventTracker.trackEvent(eventId, param)
    }
}
