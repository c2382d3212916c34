/*
 * Inflates its bubble layout into itself and shows a tip text, a close button and an up or down
 * pointer. setContent stores the close callback that the click listener set in init invokes.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R

class PayGuideSignBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout to the bubble, so mView is the
     * bubble itself.
     */
    private val mView = LayoutInflater.from(context)
        .inflate(R.layout.universal_guide_sign_bubble_view, this)


    private val tvContent = mView.findViewById<TextView>(R.id.sign_tips_text)
    private val btnClose = mView.findViewById<ImageView>(R.id.sign_tips_close)
    private val ivIndicatorUp = mView.findViewById<ImageView>(R.id.sign_tips_indicator_up)
    /**
     * Looked up on first use, which happens on the first setContent call.
     */
    private val ivIndicatorDown by lazy {
        mView.findViewById<ImageView>(R.id.sign_tips_indicator_down)
    }

    private var mCloseListener: (() -> Unit)? = null


    /**
     * The callback is read at click time, so a click before setContent does nothing.
     */
    init {
        btnClose.setOnClickListener {
            mCloseListener?.invoke()
        }
    }

    /**
     * 设置数据与监听
     * @param text 显示内容
     * @param isDown 上下指示, true: 默认是向下指示, false: 向上指示
     * @param onCloseListener 关闭回调
     */
    fun setContent(text : String?, isDown: Boolean = true,
                   onCloseListener: () -> Unit){
        this.mCloseListener = onCloseListener
        // A null text leaves the previously shown text unchanged.
        text?.let { tvContent.text = it }
        // Exactly one pointer is visible: isDown=false hides the down pointer and shows the up
        // one.
        ivIndicatorDown.visibility = if (isDown) View.VISIBLE else View.GONE
        ivIndicatorUp.visibility = if (isDown) View.GONE else View.VISIBLE
    }


}
