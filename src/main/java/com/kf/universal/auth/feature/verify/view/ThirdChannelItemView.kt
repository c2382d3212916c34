/*
 * A row view for choosing a payment channel, showing an icon, a name and a checkbox filled from a
 * pay item model. setData binds the model and sets click handling. update only refreshes the icon,
 * name and check state, leaving the listeners from the last setData call in place.
 */
package com.kf.universal.auth.feature.verify.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.onecar.R

class ThirdChannelItemView  @JvmOverloads  constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attr, defStyleRes) {

    private val mView = LayoutInflater.from(context).inflate(R.layout.third_channel_item, this)
    private val mChannelIcon = mView.findViewById<ImageView>(R.id.iv_channel_icon)
    private val mChannelContent = mView.findViewById<TextView>(R.id.tv_channel_content)
    private val mChannelCheck = mView.findViewById<CheckBox>(R.id.cb_channel_arrow)

    fun setData(itemModel: UniversalPayItemModel?, checkCallBack : (Int) -> Unit) {
        Glide.with(context).load(itemModel?.iconURL).into(mChannelIcon)
        mChannelContent.text = itemModel?.name
        // Checked only when checkStatus is exactly 1, so a null model or any other status shows
        // unchecked.
        mChannelCheck.isChecked = itemModel?.checkStatus == 1
        // Clicks on the row and on the checkbox both force it checked instead of toggling. They
        // report the item id, or -1 when the model or its id is null.
        this.setOnClickListener {
            mChannelCheck.isChecked = true
            checkCallBack.invoke(itemModel?.id?: -1)
        }
        mChannelCheck.setOnClickListener {
            // A CheckBox toggles itself before its listener runs, so this line keeps an already
            // checked box checked.
            mChannelCheck.isChecked = true
            checkCallBack.invoke(itemModel?.id?: -1)
        }
    }

    fun update(model: UniversalPayItemModel?){
        Glide.with(context).load(model?.iconURL).into(mChannelIcon)
        mChannelContent.text = model?.name
        mChannelCheck.isChecked = model?.checkStatus == 1
    }

}
