/*
 * Inflates the strong-item layout and hands back its root with the title, content and button text
 * views, each found once by id. The constructor is private, so inflate is the only way to build
 * one.
 */
package com.didi.sdk.business.core.statedetection.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.didi.sdk.business.core.statedetection.R

/** View binding of hh_state_detection_item_strong_button_state_detect_layout: a strong item with its button. */
class HhStateDetectionItemStrongButtonStateDetectLayoutBinding private constructor(
    private val rootView: View,
    val title: TextView,
    val content: TextView,
    val button: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HhStateDetectionItemStrongButtonStateDetectLayoutBinding {
            // Inflated unattached so the parent's layout params still apply; the root is added
            // only when attachToParent is true and a parent is given.
            val root = inflater.inflate(R.layout.hh_state_detection_item_strong_button_state_detect_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            // The views are looked up in constructor order: title, content, button.
            return HhStateDetectionItemStrongButtonStateDetectLayoutBinding(root, root.findViewById(R.id.title),
                root.findViewById(R.id.content), root.findViewById(R.id.button))
        }
    }
}
