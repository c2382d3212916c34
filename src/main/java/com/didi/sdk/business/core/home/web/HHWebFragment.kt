/*
 * Shows a hybrid web page inside the home screen, under a header that can be hidden. When the view
 * is created, it reads the URL and fullscreen flag from its arguments and places the web fragment
 * from HybridFactory in its child container. While its view exists, it is registered with
 * HomeApiProvider, which reports title bar heights through onTitleBarHeightChanged. Binding in
 * onCreateView is paired with unbinding in onDestroyView.
 */
package com.didi.sdk.business.core.home.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeApiProvider
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.databinding.HhHomeFragmentWebBinding
import com.didi.sdk.foundation.hybrid.HybridFactory

class HHWebFragment : Fragment(), IHomeContainerListener {

    /**
     * Inflated on first access, which happens in initView.
     */
    private val binding by lazy { HhHomeFragmentWebBinding.inflate(layoutInflater) }

    /**
     * Read from the arguments in initView; when true, the header stays GONE and height callbacks
     * are ignored.
     */
    private var isFullscreen = false
    companion object {
        private const val PARAM_URL = "param_url"
        private const val PARAM_IS_FULLSCREEN = "param_is_fullscreen"

        /**
         * A null url is stored as is and later passed to HybridFactory.
         */
        fun newInstance(url: String?, isFullScreen: Boolean): Fragment {
            val fragment = HHWebFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_URL, url)
            bundle.putBoolean(PARAM_IS_FULLSCREEN, isFullScreen)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        HomeApiProvider.getInstance().bindCallback(this)
        return binding.root
    }

    override fun onDestroyView() {
        HomeApiProvider.getInstance().unbindCallback(this)
        super.onDestroyView()
    }

    private fun initView() {
        val fragment = HybridFactory.getWebFragment(arguments?.getString(PARAM_URL))
        setFragment(fragment)
        // The elvis fallback covers a fragment created without arguments.
        isFullscreen = arguments?.getBoolean(PARAM_IS_FULLSCREEN) ?: false
        binding.header.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    private fun setFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // Replace swaps out any fragment already in fl_container; the tag is the child's canonical
        // class name.
        transaction.replace(R.id.fl_container, fragment, fragment.javaClass.canonicalName)
        transaction.commit()
    }

    override fun onTitleBarHeightChanged(height: Int) {
        // The header is GONE in fullscreen, so neither style nor height matters.
        if (isFullscreen) {
                return
        }
        if (ApiConfig.getInstance().isFunOrder) {
            binding.header.setBackgroundResource(R.drawable.hh_home_fun_order_bg_header_web)
        } else {
            binding.header.setBackgroundResource(R.drawable.hh_home_bg_header_web)
        }
        // Reassigning layoutParams makes the view lay out again at the new height.
        binding.header.layoutParams = binding.header.layoutParams.apply {
            this?.height = height
        }
    }
}
