/*
 * Renders a card from an InterceptCustomModel, showing a title, content text, an outlined action
 * button, a tag row and a list of up to ten conditions. The layout is inflated once at
 * construction. After that, updateUi can be called any number of times to reapply a model. Each
 * view is shown or hidden depending on whether its fields are empty, and the whole card collapses
 * when every field is empty. Tapping the button first reports a tracking event, then navigates to
 * the model's URL, then notifies the optional listener.
 */
package com.didi.sdk.business.view.customview.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.model.InterceptCustomModel
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfButton
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerAdapter
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder
import com.didi.sdk.tools.widgets.tag.TagFlowLayout
import kotlin.math.min

class InterceptEndOffCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val containerLayout: ConstraintLayout
    private val titleView: KfTextView
    private val contentView: KfTextView
    private val interceptButton: KfButton
    private val tagLayout: TagFlowLayout
    private val recyclerView: RecyclerView
    /**
     * Stays null until a listener is registered. The click handler reads this field at tap time,
     * so a listener set after updateUi is still notified.
     */
    private var actionListener: OnInterceptCustomActionListener? = null

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout, so
     * the findViewById calls below must run after the inflate.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.hh_intercept_end_off_custom_view, this, true)

        containerLayout = findViewById(R.id.mCl_layout)

        titleView = findViewById(R.id.tv_title)

        contentView = findViewById(R.id.tv_content)

        interceptButton = findViewById(R.id.intercept_button)

        tagLayout = findViewById(R.id.intercept_tag_flow_layout)

        recyclerView = findViewById(R.id.mRlv)

    }

    fun setOnInterceptCustomActionListener(listener: OnInterceptCustomActionListener) {
        this.actionListener = listener
    }

    /**
     * Every call rewrites visibility, text and click handling from the given model, so no state
     * from an earlier model is meant to carry over into a visible view.
     */
    fun updateUi(model: InterceptCustomModel) {
        // 确定有效的背景颜色
        val backgroundColor = if (model.backgroundColor.isNullOrEmpty()) {
            ContextCompat.getColor(context, R.color.color_F3F8FF)
        } else {
            try {
                Color.parseColor(model.backgroundColor)
            } catch (e: IllegalArgumentException) {
                // 如果颜色格式无效，使用默认颜色
                ContextCompat.getColor(context, R.color.color_F3F8FF)
            }
        }
        // 检查所有可能的字段是否都为空
        if (model.title.isNullOrEmpty() &&
            model.content.isNullOrEmpty() &&
            model.button.isNullOrEmpty() &&
            model.buttonUrl.isNullOrEmpty() &&
            model.conditions.isNullOrEmpty() &&
            model.smallTagInfo.isNullOrEmpty()) {
            // 如果所有字段都为空，隐藏容器并直接返回
            containerLayout.visibility = View.GONE
            // Returns before touching the child views, so they keep whatever the previous call
            // set, but they stay hidden inside the gone container.
            return
        } else {
            // 如果有任何非空字段，显示容器
            containerLayout.visibility = View.VISIBLE
            // The same color is passed as both gradient ends, so the fill is flat. All four
            // dimension arguments use the same 10dp value.
            containerLayout.background = ResourceUtils.setGradient(
                GradientDrawable(),
                backgroundColor,
                backgroundColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                resources.getDimension(R.dimen._10_dp),
                resources.getDimension(R.dimen._10_dp),
                resources.getDimension(R.dimen._10_dp),
                resources.getDimension(R.dimen._10_dp)
            )
            // 只有在字段非空时才显示相应的视图
            with(titleView) {
                // The boolean from isNullOrEmpty drives both lines below. Text is set to null when
                // the field is empty so that text from an earlier model does not linger.
                model.title.isNullOrEmpty().also {
                    visibility = if (it) View.GONE else View.VISIBLE
                    text = if (it) null else model.title
                }
            }

            with(contentView) {
                model.content.isNullOrEmpty().also {
                    visibility = if (it) View.GONE else View.VISIBLE
                    text = if (it) null else model.content
                }
            }

            // The button needs both a label and a URL. For example, label "Go" with an empty URL
            // keeps it hidden.
            if (model.button.isNullOrEmpty() || model.buttonUrl.isNullOrEmpty()) {
                interceptButton.visibility = View.GONE
            } else {
                interceptButton.visibility = View.VISIBLE
                interceptButton.text = model.button
                // Each updateUi replaces the previous click listener, so a tap always uses the
                // latest model's event and URL.
                interceptButton.setOnClickListener { view ->
                    // 仅在事件id非空时上报点击事件
                    model.clickEvent?.takeIf { !StringUtils.isEmpty(it.id) }?.let {
                        OmegaTracker.getInstance().trackEvent(it.id, it.params)
                    }
                    AppletNavigator.getInstance().navigate(model.buttonUrl)
                    actionListener?.onButtonClick()
                }

                val colorInt = if (model.buttonColor.isNullOrEmpty()) {
                    // 使用默认颜色
                    ContextCompat.getColor(interceptButton.context, R.color.color_006FB8)
                } else {
                    try {
                        Color.parseColor(model.buttonColor)
                    } catch (e: IllegalArgumentException) {
                        // 如果颜色格式无效，使用默认颜色
                        ContextCompat.getColor(interceptButton.context, R.color.color_006FB8)
                    }
                }

                // Builds an outline-style button: a 1-pixel stroke and matching text color over a
                // transparent fill with 15dp corners.
                val shapeDrawable = GradientDrawable().apply {
                    // 设置描边颜色和宽度 (这里的1是描边宽度，单位为像素)
                    setStroke(1, colorInt)

                    // 设置圆角
                    cornerRadius = interceptButton.resources.getDimension(R.dimen._15_dp)
                    setColor(ContextCompat.getColor(interceptButton.context, R.color.transparent))
                }

                // 将创建的shapeDrawable设置为按钮的背景
                interceptButton.background = shapeDrawable

                // 确保按钮文本颜色使用传入的颜色
                interceptButton.setTextColor(colorInt)
            }

            // 处理标签
            val tagList = model.smallTagInfo
            // An empty tag list only hides the layout and does not clear it. The old tags remain
            // but are not shown.
            tagLayout.visibility = if (tagList.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!tagList.isNullOrEmpty()) {
                tagLayout.setTags(tagList.toMutableList())
            }

            // 处理条件列表
            val conditions = model.conditions
            val hasValidConditions = !conditions.isNullOrEmpty()
            recyclerView.visibility = if (hasValidConditions) View.VISIBLE else View.GONE
            // A new layout manager and adapter are attached on every call with conditions,
            // replacing the previous ones.
            if (hasValidConditions) {
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)

                    // 限制显示条件数量，并添加边界检查
                    val maxItems = 10
                    // The list is capped at the first ten entries. With 25 conditions, items 0 to
                    // 9 are shown; with 3 conditions, all 3 are shown. subList returns a view of
                    // the model's list, not a copy.
                    val displayConditions = conditions?.subList(0, min(maxItems, conditions.size))

                    adapter = InterceptCustomListAdapter().apply {
                        setData(displayConditions)
                    }
                }
            }
        }
    }

    /**
     * Invoked after the tracking event and navigation for a button tap.
     */
    interface OnInterceptCustomActionListener {
        fun onButtonClick()
    }

    class InterceptCustomListAdapter : BaseRecyclerAdapter<InterceptCustomModel.ConditionsModel, InterceptCustomListAdapter.InterceptHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterceptHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.hh_home_layout_intercept_custom_list_item, parent, false)
            return InterceptHolder(itemView)
        }

        class InterceptHolder(view: View) : BaseRecyclerViewHolder<InterceptCustomModel.ConditionsModel>(view) {
            /**
             * These stay null until findViews runs. bind skips any view that was not found.
             */
            private var iconView: NetImageView? = null
            private var textView: KfTextView? = null

            override fun findViews(itemView: View) {
                super.findViews(itemView)
                this.iconView = itemView.findViewById(R.id.iv_img)
                this.textView = itemView.findViewById(R.id.tv_text)
            }

            /**
             * A null data item still binds, passing null to loadImage and as the text.
             */
            override fun bind(data: InterceptCustomModel.ConditionsModel?, position: Int) {
                setItemEnabled(true)
                val netImage = iconView
                if (netImage != null) {
                    netImage.loadImage(data?.iconUrl)
                }
                val textView = textView
                if (textView != null) {
                    textView.text = data?.text
                }
            }
        }
    }
}
