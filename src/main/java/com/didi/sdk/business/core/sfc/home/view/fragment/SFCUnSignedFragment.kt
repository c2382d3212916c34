/*
 * Shows an agreement sign-up page. It observes shared home data to fill in the banner image, the
 * highlighted agreement title, the link and the button text. A check icon toggles a local agree
 * flag. Submit builds a sign request from the most recent agreement info and passes it to the
 * privacy protocol manager. The fragment registers as a home container listener when its view is
 * created and unregisters when the view is destroyed, so title bar height changes can move the
 * scroll view down.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PrivacyProtocol
import com.didi.sdk.business.api.PrivacyProtocolManager
import com.didi.sdk.business.core.home.api.HomeManager
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnsignedBinding
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.resColor
import com.didi.sdk.tools.utils.ktx.screenWidth

class SFCUnSignedFragment : Fragment(), IHomeContainerListener {
    private val binding by lazy { HhSfcFragmentUnsignedBinding.inflate(layoutInflater) }
    /**
     * Starts false on every new instance and is not written to the saved state bundle.
     */
    private var isAgreePolicy = false
    /**
     * Stays null until the first live data emission. Until then, submit only shows a failure
     * toast.
     */
    private var signAgreementInfo: SFCInfo.SignAgreementInfo? = null

    companion object {
        fun newInstance(): Fragment = SFCUnSignedFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners and the observer are attached after sizing. The observer's first callback
        // redraws the check icon from the current flag.
        initView()
        initListener()
        initData()
        OmegaTracker.getInstance().trackEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        // Pairs with the registration in initListener, so title bar callbacks stop once the view
        // is gone.
        HomeManager.getInstance().unregisterHomeContainerListener(this)
        super.onDestroyView()
    }

    private fun initListener() {
        HomeManager.getInstance().registerHomeContainerListener(this)
        binding.checkIcon.setOnClickListener {
            isAgreePolicy = !isAgreePolicy
            updateCheckAgreeBtn()
        }
        binding.btnSubmit.setOnClickListener {
            OmegaTracker.getInstance().trackEvent("hh_sfc_recuit_submit_ck")
            val info = signAgreementInfo
            if (info == null) {
                DebugLogger.getInstance().showToast(R.string.hh_sfc_get_agreement_fail_tip)
                return@setOnClickListener
            }

            val signRequest = PrivacyProtocol.SignRequest()
            // The flag is sent as it stands. A request goes out even when the box is unchecked.
            signRequest.isAgree = isAgreePolicy
            signRequest.agreementName = info.detail?.name
            signRequest.agreementDesc = info.detail?.desc
            signRequest.agreementVersion = info.detail?.version
            signRequest.protocolId = info.detail?.protocolId
            signRequest.protocolUrl = info.detail?.protocolUrl
            signRequest.link = info.link
            signRequest.signAgreementId = info.id
            signRequest.signId = info.signId

            val signCallback = UnSignedPrivacyCallback()
            PrivacyProtocolManager.getInstance().sign(signRequest, signCallback)
        }
    }

    private fun initView() {
        // Banner height scaled from the design size to the screen width
        val ratio = screenWidth * 1F * 958 / 650 * 444 / 1104
        // The height is computed in floats so no step truncates. For example, a width of 1080
        // gives about 640.2, which toInt cuts to 640.
        binding.bannerView.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ratio.toInt()
        )
    }

    private fun initData() {
        // The observer is bound to the view lifecycle and runs on every emission. A null value
        // clears the image, title and button text.
        HomeManager.getInstance().getSFCInfoLiveData().observe(viewLifecycleOwner) {
            signAgreementInfo = it?.signAgreementInfo
            binding.nivImg.setImageUrl(it?.signAgreementInfo?.imageUrl)
            binding.tvAgreement.text =
                StringUtils.highlight(
                    it?.signAgreementInfo?.title,
                    resColor(R.color.color_1586F0)
                )
            binding.btnSubmit.text = it?.signAgreementInfo?.buttonText
            // The listener is replaced on each emission, so it always opens the link from the
            // latest data.
            binding.tvAgreement.setOnClickListener { _ ->
                val link = it?.signAgreementInfo?.link
                if (!StringUtils.isEmpty(link)) {
                    // The fallback to an empty string only satisfies the non-null parameter,
                    // because emptiness is already checked above.
                    H5Navigator.getInstance().openUrl(appContext(), link ?: "")
                }
            }
            updateCheckAgreeBtn()
        }
    }

    private fun updateCheckAgreeBtn() {
        binding.checkIcon.setImageResource(
            if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        )
    }

    override fun onTitleBarHeightChanged(topMargin: Int) {
        // Reassigning the params makes the new top margin take effect in the next layout pass.
        binding.scrollView.layoutParams = (binding.scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            it.topMargin = topMargin
        }
    }
}
