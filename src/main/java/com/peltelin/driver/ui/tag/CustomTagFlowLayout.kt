/*
 * Makes the tag flow layout render each tag with a TagView. The adapter installed at construction
 * creates one TagView per item and hands each ITag to that view's update method.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {
    init {
        adapter = object : TagFlowLayout.ITagFlowAdapter {
            override fun onCreateView(parent: ViewGroup): View {
                return TagView(parent.context)
            }

            override fun onBind(itemView: View, tag: ITag) {
                // Bound views that are not TagView instances are left unchanged.
                if (itemView is TagView) {
                    itemView.update(tag)
                }
            }
        }
    }
}
