/*
 * Wraps a DialogFragment as the recorder's dialog handle, dismissing it even after its host's
 * state is saved.
 */
package com.peltelin.driver.app.third.audiorecorder

import androidx.fragment.app.DialogFragment
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

class DialogHandle(private val dialog: DialogFragment): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog {
    override fun dismiss() {
        dialog.dismissAllowingStateLoss()
    }
}
