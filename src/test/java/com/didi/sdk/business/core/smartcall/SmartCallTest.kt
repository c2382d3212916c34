/*
 * Checks SmartCall configuration and the SmartCallManager call flow using a Call view that records
 * what it is given. The first test installs a config whose factory returns that Call and whose
 * finish listener sets a flag. It then enables security calls, hands the manager a parsed entity
 * and idles the main looper. The Call must receive that same entity and its view must sit in the
 * activity's content. Ending the call through the captured notify listener must detach the view,
 * clear the manager's call and fire the finish listener. The second test checks that a config
 * built without a view factory throws and leaves the earlier factory in place.
 */
package com.didi.sdk.business.core.smartcall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.smartcall.api.SmartCallManager
import com.didi.sdk.business.core.smartcall.api.config.CallFinishListener
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.config.ICreateSmartCallView
import com.didi.sdk.business.core.smartcall.api.config.SmartCall
import com.didi.sdk.business.core.smartcall.api.config.SmartCallConfig
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmartCallTest {

    /** A calling view that remembers its call and lets the test end it. */
    private class Call(private val root: View) : ICallIngInterface {
        /**
         * Set by handlerInit, so the test can check that the manager passed on the very entity it
         * was given.
         */
        var entity: SecurityCallEntity? = null
        /**
         * The captured listener is the only way the test can end the call from the view's side.
         */
        var notify: ICallIngInterface.OnNotifyListener? = null
        override fun initView() {}
        override fun handlerInit(securityCallEntity: SecurityCallEntity) { entity = securityCallEntity }
        override fun getView() = root
        override fun onCallFinish() {}
        override fun refresh(state: Int) {}
        override fun clear() {}
        override fun setInterruptFinished(isFinished: Boolean) {}
        override fun setOnAnswerClickListener(listener: ICallIngInterface.OnAnswerClickListener) {}
        override fun setOnNotifyListener(listener: ICallIngInterface.OnNotifyListener) { notify = listener }
    }

    /** The host's view shows over the current page with the pushed call, and leaves when the call is over. */
    @Test
    fun callShowsOverThePageUntilItIsOver() {
        AppContextProvider.getInstance().init(RuntimeEnvironment.getApplication()) // the app's start binds it once per process
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The root starts with no parent, so its parent afterwards shows where the manager
        // attached it.
        val call = Call(FrameLayout(activity))
        var finished = false
        SmartCall.getInstance().initialize(SmartCallConfig.build {
            createSmartCallView(object : ICreateSmartCallView {
                override fun createSmartCallView(securityCallEntity: SecurityCallEntity) = call
            })
            finishListener(object : CallFinishListener {
                override fun onCallFinish() { finished = true }
            })
        })
        val entity = Gson().fromJson("""{"call_id":"c1","biz_type":2}""", SecurityCallEntity::class.java)
        val manager = SmartCallManager.getInstance()
        // Security calls are enabled before the entity is set, the same order the manager is
        // driven in here.
        manager.setSecurityCallEnabled(true)
        manager.setSecurityCallEntity(entity)
        // The view is attached by posted work, which only runs once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(entity, call.entity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertSame(content, call.getView().parent)

        // onNotify signals the end of the call from the view; the manager must then remove the
        // view and report the finish.
        call.notify!!.onNotify()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(call.getView().parent)
        assertFalse(manager.hasSecurityCall())
        assertTrue(finished)
    }

    /** A config without a view is refused and the earlier one stays. */
    @Test
    fun configWithoutViewIsRefused() {
        val factory = object : ICreateSmartCallView {
            // Throws if it is ever called, since this test only checks that the factory is kept,
            // not that it is used.
            override fun createSmartCallView(securityCallEntity: SecurityCallEntity): ICallIngInterface = throw AssertionError()
        }
        SmartCall.getInstance().initialize(SmartCallConfig.build { createSmartCallView(factory) })
        // An empty builder sets no view factory, which initialize refuses with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { SmartCall.getInstance().initialize(SmartCallConfig.build { }) }
        // The factory from the first, accepted config is still the one returned.
        assertSame(factory, SmartCall.getInstance().getSmartView())
    }
}
