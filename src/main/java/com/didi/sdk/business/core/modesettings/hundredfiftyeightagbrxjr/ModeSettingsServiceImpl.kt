/*
 * Holds the last known listen mode data in one volatile field that fetches, sends and
 * clearModeState replace, telling state listeners after each change or failure. A fetch needs a
 * current location. A send builds its body from the new state and the held county settings, and
 * when the answer succeeds without data, what was sent is held. Mode id changes go to a separate
 * list of change listeners. showModeSwitch builds a new dialog on each call, and its switch button
 * flips the mode from the state held at tap time.
 */
package com.didi.sdk.business.core.modesettings.hundredfiftyeightagbrxjr

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.H5Params
import com.didi.sdk.business.api.ModeConfigs
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.api.ListenModeRequester
import com.didi.sdk.business.core.modesettings.api.ModeSettingsConstants
import com.didi.sdk.business.core.modesettings.api.ModeSettingsService
import com.didi.sdk.business.core.modesettings.api.ModeSettingsService.ModeChangeListener
import com.didi.sdk.business.core.modesettings.api.ModeSettingsService.ModeInfo
import com.didi.sdk.business.core.modesettings.api.ModeSettingsService.ModeStateListener
import com.didi.sdk.business.core.modesettings.api.modeconstants.ModeRefreshError
import com.didi.sdk.business.core.modesettings.control.ModeSettingControlApollo
import com.didi.sdk.business.core.modesettings.dest.dialog.InterceptDialogWithCheckBox
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ktx.getString
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listen mode as ModeSettings' callers reach it through the service registry: the mode the
 * server keeps, fetched and sent through [ListenModeRequester] (a failure keeps the held mode and
 * tells the state listeners its [ModeRefreshError]), the mode id with its change listeners, and the
 * switch dialog [InterceptDialogWithCheckBox], whose check box is the county-order switch and whose
 * chosen counties open the county page.
 */
@ServiceProvider(ModeSettingsService::class)
class ModeSettingsServiceImpl : ModeSettingsService {

    private val requester = ListenModeRequester()
    private val stateListeners = CopyOnWriteArrayList<ModeStateListener>()
    /**
     * A plain list, unlike stateListeners; setModeId iterates a copy, while getListeners returns
     * this live list itself.
     */
    private val changeListeners = ArrayList<ModeChangeListener>()

    @Volatile
    private var mode: ListenModeResponse.Data? = null
    /**
     * Starts at MODE_HH; setModeId ignores a repeat of the current id.
     */
    private var modeId = ModeSettingsConstants.MODE_HH

    /**
     * A new object per call, bound to the mode held now; its apply() re-sends that state even if
     * the held mode changes later.
     */
    override fun getModeInfo(): ModeInfo? = mode?.let { held ->
        object : ModeInfo {
            override fun getModeName() = getModeTitle()
            override fun apply() = setModeState(held.listenMode)
        }
    }

    /**
     * False while no mode is held.
     */
    override fun isModeActive() = mode?.listenMode == ModeInfo.STATE_ON

    // The location report's filter pauses listening while the driver's mode is on.
    override fun isAllowed() = isModeActive()

    override fun isModeEnabled() = ModeSettingControlApollo.modeSettingControl

    override fun getModeTitle(): String = getString(R.string.hh_modesettings_title)

    override fun reloadModeInfo() = refreshModeState()

    override fun refreshModeState() {
        // Without a location no fetch is made; listeners get NO_LOCATION and the held mode stays.
        if (CityLocationProvider.getInstance().currentLocation == null) {
            notifyError(ModeRefreshError.NO_LOCATION)
            return
        }
        // An answer without data keeps the held mode rather than clearing it.
        requester.fetchListenMode(Answer { mode = it ?: mode })
    }

    override fun setModeState(state: Int) {
        val sent = ListenModeResponse().apply {
            // Carries the held county settings so a state change does not drop them; with no held
            // mode they are null.
            data = ListenModeResponse.Data().apply { listenMode = state; countyOrder = mode?.countyOrder }
        }
        // If the answer succeeds without data, the sent data becomes the held mode.
        requester.sendListenMode(sent, false, Answer { mode = it ?: sent.data })
    }

    override fun clearModeState() {
        mode = null
        // After clearing, isModeActive() returns false and getModeInfo() null for the listeners.
        stateListeners.forEach { it.onModeChanged() }
    }

    override fun addModeStateListener(listener: ModeStateListener, immediate: Boolean) {
        // addIfAbsent keeps one entry per listener; immediate calls it once right away, registered
        // before or not.
        stateListeners.addIfAbsent(listener)
        if (immediate) listener.onModeChanged()
    }

    override fun showModeSwitch(activity: Activity?) {
        // Only a FragmentActivity can host the dialog; anything else, or null, shows nothing.
        val host = activity as? FragmentActivity ?: return
        // Captured once when the dialog is built; both the check box and the switch write use this
        // object.
        val county = mode?.countyOrder?.settingItems?.countyRegion
        // The label follows the state at build time: an active mode shows turn off, otherwise turn
        // on; the key marks this button for the click callback.
        val toggle = DialogInfo.DialogButtonInfo.Builder().setType(1).setHighlight(true)
            .setText(getString(if (isModeActive()) R.string.hh_modesettings_turn_off else R.string.hh_modesettings_turn_on))
            .build().apply { key = KEY_SWITCH }
        val cancel = DialogInfo.DialogButtonInfo.Builder().setType(2)
            .setText(getString(R.string.hh_modesettings_cancel)).build()
        val dialog = InterceptDialogWithCheckBox(
            DialogInfo.Builder().setTitle(getModeTitle()).addButton(toggle).addButton(cancel).build()
        )
        // Set only when the extra area exists and county settings are held; without it the click
        // leaves the county switch as it was.
        var box: CheckBox? = null
        dialog.setOnInterceptPageInitCallBack(object : InterceptDialogWithCheckBox.OnInterceptPageInitCallBack {
            override fun onViewInit(dialog: InterceptDialogWithCheckBox) {
                val extra = dialog.findView(R.id.extra_content) as? ViewGroup ?: return
                county ?: return
                box = CheckBox(extra.context).apply { text = county.getOpenButtonDescResult(); isChecked = county.isOpen() }
                // Without chosen counties the box alone is added; with them, box and county text
                // sit in a vertical column.
                val picked = county.countyInfo ?: return extra.addView(box)
                // The chosen counties open the county page, which is handed the selection as JSON.
                val counties = TextView(extra.context).apply {
                    text = picked.getChooseCountyDescResult()
                    setOnClickListener {
                        // The query is built at tap time from the held mode, which may differ from
                        // the county captured when the dialog was built.
                        H5Navigator.getInstance().open(host, picked.link, H5Params.Builder.Options()
                            .setQuery("county_info=" + Uri.encode(mode?.countyOrder?.getH5CallbackCountyInfoJson())).build())
                    }
                }
                extra.addView(LinearLayout(extra.context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(box)
                    addView(counties)
                })
            }
        })
        // Only the switch key acts here.
        dialog.setButtonClickCallback { _, _, key ->
            if (key == KEY_SWITCH) {
                // The box state goes into the county object captured at build time, which
                // setModeState sends only while it is still part of the held mode.
                box?.let { county?.switchStatus = if (it.isChecked) 1 else 0 }
                // Flips from the state held at tap time: an active mode sends 0, otherwise
                // STATE_ON.
                setModeState(if (isModeActive()) 0 else ModeInfo.STATE_ON)
            }
        }
        dialog.show(host.supportFragmentManager, TAG)
    }

    // The dialog gives no result of its own: the mode's change reaches the state listeners.
    override fun showModeSwitchForResult(activity: Activity?, requestCode: Int) = showModeSwitch(activity)

    override fun getModeId(): String = modeId

    override fun setModeId(modeId: String) {
        // A repeat of the current id notifies nobody.
        if (modeId == this.modeId) return
        this.modeId = modeId
        // Iterates a copy so a listener may add or remove listeners during the callback.
        ArrayList(changeListeners).forEach { it.onModeSwitched(modeId) }
    }

    // ModeConfigs.ModeConfig declares nothing, and no answer carries a config.
    override fun getModeConfig(): ModeConfigs.ModeConfig? = null

    override fun setModeChangeListener(listener: ModeChangeListener) {
        // A listener already present is not added twice.
        if (listener !in changeListeners) changeListeners += listener
    }

    override fun removeModeChangeListener(listener: ModeChangeListener) {
        changeListeners -= listener
    }

    override fun getListeners(): ArrayList<ModeChangeListener> = changeListeners

    /**
     * Each state listener gets the code with the message ModeRefreshError.convertToMsg gives for
     * it.
     */
    private fun notifyError(code: Int) = stateListeners.forEach { it.onModeError(code, ModeRefreshError.convertToMsg(code)) }

    /** Keeps the answered mode and tells the listeners; a failed request keeps the held mode. */
    private inner class Answer(private val keep: (ListenModeResponse.Data?) -> Unit) : NetRequestCallback<ListenModeResponse> {
        override fun onReceiveResponse(id: String?, response: ListenModeResponse?) {
            // A null answer or a non-zero errno is a business error; the held mode stays and no
            // change is announced.
            if (response == null || response.errno != 0) {
                notifyError(ModeRefreshError.BIZ_ERROR)
                return
            }
            // keep applies the caller's rule for the new data, and listeners hear only after it
            // has been applied.
            keep(response.data)
            stateListeners.forEach { it.onModeChanged() }
        }

        /**
         * Transport failures are reported as HTTP_ERROR without touching the held mode.
         */
        override fun onReceiveError(id: String?, response: BaseNetResponse?) = notifyError(ModeRefreshError.HTTP_ERROR)
    }

    private companion object {
        const val TAG = "ModeSettings"
        const val KEY_SWITCH = "mode_switch"
    }
}
