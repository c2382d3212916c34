/*
 * Shows an empty-state screen whose message follows the home notice stream, and keeps its content
 * below the title bar. When the view is created, the fragment registers as a home container
 * listener, then observes notices for as long as the view lives. It unregisters before the view is
 * torn down, so title-bar callbacks stop at the same point.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeApiProxy
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.HomeNotice
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnavailableBinding

class SFCUnavailableFragment : Fragment(), IHomeContainerListener {

    /**
     * Inflated once for each fragment instance, so every onCreateView call returns the same root
     * view.
     */
    private val binding by lazy { HhSfcFragmentUnavailableBinding.inflate(layoutInflater) }

    companion object {
        fun newInstance(): Fragment {
            return SFCUnavailableFragment()
        }

        /**
         * A null notice or a notice without content clears the text, and the hint is always
         * hidden.
         */
        private fun showUnavailable(fragment: SFCUnavailableFragment, notice: HomeNotice?) {
            fragment.binding.emptyLayout.emptyIcon.setImageResource(R.drawable.hh_sfc_icon_empty)
            fragment.binding.emptyLayout.emptyText.text = notice?.content?.text
            fragment.binding.emptyLayout.emptyHint.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListener()
        initData()
    }

    override fun onDestroyView() {
        HomeApiProxy.getInstance().unbindCallback(this)
        super.onDestroyView()
    }

    private fun initListener() {
        HomeApiProxy.getInstance().bindCallback(this)
    }

    private fun initData() {
        HomeApiProxy.getInstance().observeNotice().observe(viewLifecycleOwner) { notice ->
            showUnavailable(this, notice)
        }
    }

    override fun onTitleBarHeightChanged(topMargin: Int) {
        binding.contentView.apply {
            // Setting layoutParams again makes the view lay out with the new top margin.
            layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
        }
    }
}
