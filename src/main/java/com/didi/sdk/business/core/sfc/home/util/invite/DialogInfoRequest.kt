/*
 * Wraps a time-picker fetch for one order id as a suspend function value for a coroutine, handing
 * the outcome to block through TimePickerResponseCallback.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import kotlinx.coroutines.CoroutineScope

class DialogInfoRequest(
    private val oid: String,
    private val block: (SFCTimePickerResponse.Data?, String?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeApi.fetchTimePicker( oid, TimePickerResponseCallback(block))
    }
}
