package com.didi.sdk.view.picker

import android.view.WindowManager

/**
 * The look of a [FreePicker]: its background drawable ([bgRes], 0 for none) with top corners of
 * [cornerRadius] px, and the window [flags] among those a picker sets (by default it dims what is
 * behind it). (In place of the in-house view SDK's picker, which no registry serves.)
 */
class FreePickerConfig {
    var bgRes: Int = 0
    var cornerRadius: Int = 0
    /**
     * 0 turns dimming off; any other bits have no effect.
     */
    var flags: Int = WindowManager.LayoutParams.FLAG_DIM_BEHIND
}
