/*
 * Builds the bottom-style dialog by wrapping the given dialog info in an HHDialogFragment, which
 * create returns as a plain Fragment.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.DialogServiceProvider

class BottomDialogFactory : DialogServiceProvider.DialogFactory {

    override fun create(info: DialogServiceProvider.DialogInfo): Fragment {
        return createFragment(info)
    }

    /**
     * Returns the concrete HHDialogFragment type, so callers can use it without a cast.
     */
    fun createFragment(dialogInfo: DialogServiceProvider.DialogInfo): HHDialogFragment {
        return HHDialogFragment(dialogInfo)
    }
}
