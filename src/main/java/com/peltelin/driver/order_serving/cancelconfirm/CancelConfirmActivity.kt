/*
 * Hosts the cancel-confirmation page. actionStart puts the order id and the JSON payload into the
 * intent. onCreate turns off status-bar styling and immersive mode, sets the container layout and
 * adds a CancelConfirmFragment whose arguments are the intent extras. Pressing back simply
 * finishes the activity.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import kotlin.jvm.JvmStatic

class CancelConfirmActivity : BaseRawActivity() {

    override fun isServing(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mStatusBarParams = StatusBarParams.Builder()
            .setEnabled(false)
            .build()
        isSupportStatusBarTransparent = false
        isSupportImmersive = false
        setContentView(R.layout.hh_main_activity_order_cancel_confirm)
        // Adding the fragment only on a first creation keeps a recreated activity from stacking a
        // second fragment on top of the one the fragment manager restores.
        if (savedInstanceState == null) addFragment(this, R.id.activity_order_cancel_confirm, CancelConfirmFragment().apply {
            arguments = intent.extras
        })
        OmegaTracker.getInstance().track(this)
    }

    override fun onBackPressed() {
        finish()
    }

    fun addFragment(activity: FragmentActivity, resourceId: Int, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().apply {
            add(resourceId, fragment, fragment.javaClass.simpleName)
            commit()
        }
    }

    companion object {

        @JvmStatic
        fun actionStart(context: Context?, orderId: String, mvpInfoJson: String?) {
            // Falls back from the given context to the current activity and then to the
            // application context, so callers may pass null.
            val context = context ?: AppContextProvider.getInstance().currentActivity ?: AppContextProvider.getInstance().appContext
            val intent = Intent(context, CancelConfirmActivity::class.java).apply {
                putExtra("params_oid", orderId)
                putExtra("params_data", mvpInfoJson)
                // A non-activity context such as the application context has no task to launch
                // into, so Android requires NEW_TASK to start an activity from it.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
