/*
 * Hooks the first created SugSearchActivity so the distance checker is in place before a list item
 * click is handled. When that activity is created, the callback unregisters itself, so only one
 * activity is patched. It then uses reflection to replace the activity's click listener with a
 * wrapper. The wrapper fills mCheckDistanceModel if it is empty and then delegates to the original
 * listener.
 */
package com.didi.sdk.foundation.map

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.didi.map.sug.business.search.CheckDistanceModel
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.business.api.ActivityCallbacks
import com.didi.sdk.foundation.map.SugPoiSearchManager.DistanceChecker
import com.didi.sdk.tools.utils.ReflectUtils

internal class SugSearchLifecycleCallbacks(
        private val application: Application,
        private val distanceChecker: DistanceChecker
) : ActivityCallbacks() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SugSearchActivity<*>) {
            // Unregistering before injecting means later SugSearchActivity instances are not
            // wrapped.
            application.unregisterActivityLifecycleCallbacks(this)
            doInject(activity, distanceChecker)
        }
    }

    private fun doInject(activity: Activity, distanceChecker: DistanceChecker) {
        // When the listener is null, the activity is left untouched.
        val listener = ReflectUtils.getField(activity, "mSearchListItemClickListener")
                as AdapterView.OnItemClickListener?
        if (listener != null) {
            // 包装原有的点击监听，在回调前确保mCheckDistanceModel已设置
            ReflectUtils.setField(activity, "mSearchListItemClickListener", object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    ensureDistanceCheckerNoNull(distanceChecker)
                    listener.onItemClick(parent, view, position, id)
                }
            })
        }
    }

    // 无论点击了哪个SugSearchActivity进行跳转，都必须保证mCheckDistanceModel是可用的
    internal fun ensureDistanceCheckerNoNull(distanceChecker: DistanceChecker) {
        // The field is read on the class, not the activity, and an existing model is never
        // replaced.
        val model = ReflectUtils.getField(SugSearchActivity::class.java, "mCheckDistanceModel")
                as CheckDistanceModel?
        if (model == null) {
            ReflectUtils.setField(SugSearchActivity::class.java, "mCheckDistanceModel", distanceChecker)
        }
    }
}
