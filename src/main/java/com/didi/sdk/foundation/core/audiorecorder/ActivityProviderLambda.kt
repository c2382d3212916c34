/*
 * A plain function that looks up the recorder's config anew on every call, not once.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/*
* Supplies the activity of the current service config.
*/
internal class ActivityProviderLambda(private val audioRecorder: AudioRecorder) : () -> FragmentActivity? {
    /**
     * Null when no config is current.
     */
    override fun invoke(): FragmentActivity? = audioRecorder.accessCurServiceConfig()?.topActivity
}
