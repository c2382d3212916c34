/*
 * Builds the centered notice dialog: create passes the dialog info to createFragment, which wraps
 * it in a NoticeDialogFragment and returns that concrete type.
 */
package com.didi.sdk.business.view.dialog.hh.center_style

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.DialogServiceProvider

class NoticeDialogFactory : DialogServiceProvider.DialogFactory {
    override fun create(info: DialogServiceProvider.DialogInfo): Fragment {
        return createFragment(info)
    }

    fun createFragment(dialogInfo: DialogServiceProvider.DialogInfo): NoticeDialogFragment {
        return NoticeDialogFragment(dialogInfo)
    }
}
