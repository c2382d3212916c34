/*
 * Shows a full-screen, translucent popup dialog that hosts a content fragment built from
 * recommendation data. startFragment stores the data in a companion-level field and shows the
 * dialog on the current activity. onCreateView reads that field, embeds the child fragment and
 * raises screen brightness to full, and onDestroyView returns brightness to the system setting.
 * Views looked up by id are cached until the view is destroyed.
 */
package com.peltelin.driver.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.AppContextProvider
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.util.ServingUtil

class ServingPopupDialogFragment : DialogFragment() {

    /**
     * Maps view ids to views found under this fragment's root. It is cleared in onDestroyView, so
     * no entry outlives its view.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved content page is never restored: the system can't make it again (its data comes
        // through the constructor), and onCreateView places a fresh one when there is popup data.
        super.onCreate(null)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.hh_serving_dialog_layout, container, false)
        if (!hasData()) {
            // Without popup data (e.g. after the process was recreated) there is nothing to show.
            dismissSelf()
            return root
        }
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Places the popup content fragment into the dialog's container.
        childFragmentManager.beginTransaction()
            .replace(R.id.serving_dialog, ServingPopupWebViewFragment(mData, object : ServingPopupWebViewFragment.DialogEventListener {
                override fun onClose() {
                    ServingUtil.onDialogClosed()
                    dismissSelf()
                }
            }))
            .commit()
        val activity = AppContextProvider.getInstance().currentActivity
        // Brightness is set on the window of the activity that AppContextProvider reports as
        // current, and onDestroyView resets it the same way.
        setBrightnessMax(activity,true)
        return root
    }

    override fun onDestroyView() {
        setBrightnessMax(AppContextProvider.getInstance().currentActivity,false)
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * Only screenBrightness changes. The attributes are assigned back because the window applies
     * them on assignment. A null activity or window makes this a no-op.
     */
    private fun setBrightnessMax(activity: Activity?, isMax: Boolean) {
        val window = activity?.window
        val params = window?.attributes
        params?.screenBrightness = if (isMax) {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        } else {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        window?.attributes = params
    }

    fun dismissSelf() {
        // Permits dismissal after state is saved, so closing or missing data never throws.
        dismissAllowingStateLoss()
    }

    /**
     * Returns a cached view, or else searches the current root and caches a non-null result.
     * Misses are not cached, so an id absent now is searched again on the next call.
     */
    fun findCachedView(viewId: Int): View? {
        var view = cachedViews[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            if (view != null) {
                cachedViews[viewId] = view
            }
        }
        return view
    }

    fun clearCachedViews() {
        cachedViews.clear()
    }

    companion object {

        private lateinit var mData: RecommendPsgResponse.Data

        /**
         * True once startFragment has stored data. The field then stays set for the life of the
         * process.
         */
        private fun hasData(): Boolean = ::mData.isInitialized

        @JvmStatic
        fun startFragment(data: RecommendPsgResponse.Data) {
            // With no current activity, the data is not stored and nothing is shown.
            val activity = AppContextProvider.getInstance().currentActivity ?: return
            mData = data
            val fragment = ServingPopupDialogFragment()
            fragment.show(activity.supportFragmentManager, null)
        }

    }

}
