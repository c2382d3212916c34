/*
 * Shows a list of banner items one at a time, sliding the current item up and out and the next one
 * in from below on a repeating timer. Items arrive through setData, or through setDataInfo, which
 * converts TopNotice entries into banners first. updateUI draws carouselData[currentPosition], and
 * a posted Runnable calls animateCarousel once per carouselDuration. isPlaying, currentPosition
 * and the two animator fields are shared state: stopCarousel clears the timer and animations,
 * while the attach, detach and visibility callbacks start or stop the cycle. Cycling only runs
 * when there are at least two items.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.binding.HomeTextCarouselBinding as HhHomeLayoutTextCarouselLayoutBinding
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import java.util.concurrent.CopyOnWriteArrayList

class VerticalCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HhHomeLayoutTextCarouselLayoutBinding = HhHomeLayoutTextCarouselLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Replaced as a whole in setData; every read indexes it through currentPosition.
     */
    private val carouselData = CopyOnWriteArrayList<HomeRewardInfo.Data.Banner>()
    /**
     * Index of the item on screen. It is reset to 0 on new data and advanced only when a slide-out
     * animation finishes.
     */
    private var currentPosition = 0
    /**
     * Milliseconds between slides. The XML attribute is read in seconds, so the default of 5
     * becomes 5000.
     */
    private var carouselDuration: Long = 5000
    /**
     * Milliseconds for each half of a slide, so one full slide takes twice this (400 ms by
     * default).
     */
    private var animationDuration: Long = 200
    /**
     * True between startCarousel and stopCarousel. It keeps startCarousel from posting a second
     * timer, and it tells a finishing slide-out whether to continue.
     */
    private var isPlaying = false
    /**
     * The raw list passed to setDataInfo, returned unchanged by getDataInfo.
     */
    private var infoData: MutableList<HomeDIndexResponse.Data.GrowthCenter.TopNotice> = ArrayList()

    /**
     * As assigned in animateCarousel, this holds the slide-out animator and currentExitAnim holds
     * the slide-in animator. cancelAllAnimations treats both the same way.
     */
    private var currentEnterAnim: ObjectAnimator? = null
    private var currentExitAnim: ObjectAnimator? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VerticalCarouselView).apply {
            // The attribute is in seconds, for example 3 becomes 3000 ms.
            carouselDuration = getInteger(R.styleable.VerticalCarouselView_carouselDuration, 5) * 1000L
            animationDuration = getInteger(R.styleable.VerticalCarouselView_animationDuration, 200).toLong()
            recycle()
        }
        initView()
    }

    /**
     * Null style returns with the current styling untouched. Missing colors fall back to the
     * resource defaults, and each icon is loaded only when its URL is non-empty.
     */
    fun setColor(info: HomeRewardInfo.Data.BannerStyle?) {
        info ?: return
        binding.carouselTitle.setTextColor(ResourceUtils.getColorOrDefault(info.titleColor, R.color.black))
        binding.carouselContent.setTextColor(ResourceUtils.getColorOrDefault(info.contentColor, R.color.color_FE2D21))
        setLayoutGradientBackground(binding.rootLayout, info, 10f)
        binding.carouselTitle.setTextSize(13f)
        binding.carouselTitle.setTypeface(binding.carouselTitle.typeface, Typeface.BOLD) //设置字体为粗黑体
        if (info.rightBackgroundIcon != null && !StringUtils.Highlighter.isEmpty(info.rightBackgroundIcon)) {
            binding.carouselRightImg.setImageUrl(info.rightBackgroundIcon)
        }
        if (info.titleBackgroundIcon != null && !StringUtils.Highlighter.isEmpty(info.titleBackgroundIcon)) {
            binding.carouselImg.setImageUrl(info.titleBackgroundIcon)
        }
        binding.carouselArrow.setColorFilter(ContextCompat.getColor(context, R.color.color_FE2D21), PorterDuff.Mode.SRC_IN)
        binding.divider.visibility = View.GONE
    }

    /**
     * Plain variant that uses one brown for title, content and arrow and hides both images. The
     * divider takes this view's own current visibility.
     */
    fun setColor() {
        binding.carouselTitle.setTextColor(ContextCompat.getColor(context, R.color.color_683920))
        binding.carouselContent.setTextColor(ContextCompat.getColor(context, R.color.color_683920))
        binding.carouselTitle.setTextSize(12f)
        binding.carouselRightImg.visibility = View.GONE
        binding.carouselImg.visibility = View.GONE
        binding.carouselArrow.setColorFilter(ContextCompat.getColor(context, R.color.color_683920), PorterDuff.Mode.SRC_IN)
        binding.divider.visibility = this@VerticalCarouselView.visibility
    }

    /**
     * Builds a left-to-right gradient with the same radius on all four corners, falling back to
     * white and the default end color. The redraw and relayout are requested on this carousel
     * view.
     */
    fun setLayoutGradientBackground(targetView: View, info: HomeRewardInfo.Data.BannerStyle?, radius: Float) {
        val startColor = ResourceUtils.getColorOrDefault(info?.backgroundColorStart, R.color.white)
        val endColor = ResourceUtils.getColorOrDefault(info?.backgroundColorEnd, R.color.color_FFE7E4)  // 默认值腮红色
        val gradientDrawable = GradientDrawable()//创建Drawable实例
        val radiusValue = ResourceUtils.toFloat(radius)
        val finalDrawable = ResourceUtils.applyGradient(
            drawable = gradientDrawable,
            startColor = startColor,
            endColor = endColor,
            orientation = GradientDrawable.Orientation.LEFT_RIGHT,
            topLeft = radiusValue,      // 左上角圆角
            topRight = radiusValue,     // 右上角圆角
            bottomRight = radiusValue,  // 右下角圆角
            bottomLeft = radiusValue    // 左下角圆角
        )
        targetView.background = finalDrawable
        invalidate()
        requestLayout()
    }

    // 初始化视图
    private fun initView() {
        // The arrow stays hidden until updateUI finds an item with a jumpUrl.
        binding.carouselArrow.visibility = INVISIBLE
    }

    // 设置数据
    fun setData(data: List<HomeRewardInfo.Data.Banner>) {
        // Stopping first means a pending tick or slide cannot advance the old index into the new
        // list.
        stopCarousel()
        carouselData.clear()
        carouselData.addAll(data)
        currentPosition = 0
        updateUI()
        // Starts automatically only with two or more items while attached and visible. Otherwise
        // onAttachedToWindow or onVisibilityChanged starts it later.
        if (carouselData.size > 1 && isAttachedToWindow && visibility == VISIBLE) {
            startCarousel()
        }
    }

    // 设置数据
    fun setDataInfo(data: ArrayList<HomeDIndexResponse.Data.GrowthCenter.TopNotice>) {
        infoData = data
        // Maps each notice one to one: title, content, url to jumpUrl, and urlType converted to
        // text (for example 2 becomes "2").
        setData(data.map { i ->
            val ii = HomeRewardInfo.Data.Banner()
            ii.title = i.title
            ii.content = i.content
            ii.jumpUrl = i.url
            ii.jumpUrlType = i.urlType.toString()
            ii
        })
    }

    fun getDataInfo(): MutableList<HomeDIndexResponse.Data.GrowthCenter.TopNotice> = infoData

    // 更新UI显示
    private fun updateUI() {
        // An empty list or out-of-range index clears both texts, hides the arrow and resets the
        // index to 0.
        if (carouselData.isEmpty() || currentPosition >= carouselData.size) {
            currentPosition = 0
            binding.carouselTitle.text = ""
            binding.carouselContent.text = ""
            binding.carouselArrow.visibility = INVISIBLE
            return
        }
        val currentData = carouselData[currentPosition]
        when {
            currentData.title != null && currentData.title!!.isNotEmpty() -> {
                binding.carouselImg.visibility = VISIBLE
                binding.carouselTitle.text = currentData.title
            }
            else -> {
                // With no title, the title icon is hidden and the title text is set to a run of
                // spaces.
                binding.carouselImg.visibility = INVISIBLE
                binding.carouselTitle.text = "        "
            }
        }
        binding.carouselContent.text = currentData.content // 更新内容
        // The arrow appears only for items that have a jumpUrl.
        binding.carouselArrow.visibility = if (currentData.jumpUrl.isNullOrEmpty()) { // 设置箭头显示状态
            INVISIBLE
        } else {
            VISIBLE
        }
    }

    // 启动轮播
    private fun startCarousel() {
        if (carouselData.isEmpty() || carouselData.size < 2 || isPlaying) return
        isPlaying = true
        // The first slide waits a full interval rather than running at once.
        postDelayed(carouselRunnable, carouselDuration)
    }

    // 停止轮播并清理资源
    fun stopCarousel() {
        // Clearing the flag before cancelling matters. On Android, cancel() also calls
        // onAnimationEnd, and the slide-out listener then returns early instead of advancing the
        // position.
        isPlaying = false
        cancelAllAnimations()
        removeCallbacks(carouselRunnable)
    }

    // 取消所有动画
    private fun cancelAllAnimations() {
        currentEnterAnim?.takeIf { it.isRunning }?.cancel()
        currentExitAnim?.takeIf { it.isRunning }?.cancel()
        currentEnterAnim = null
        currentExitAnim = null
        // Puts the content back in place in case a slide was cut off while offset.
        binding.carousel.translationY = 0f
    }

    /**
     * Reschedules itself every carouselDuration while isPlaying is true. If the list has dropped
     * to one item or none, it clears the flag and stops.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            if (!isPlaying || carouselData.size <= 1) {
                isPlaying = false
                return
            }
            animateCarousel()
            // The next tick counts from the start of this slide, so the interval includes the
            // slide time.
            postDelayed(this, carouselDuration)
        }
    }

    // 动画效果
    private fun animateCarousel() {
        if (!isAttachedToWindow || carouselData.isEmpty() ||
            currentPosition < 0
            ) {
            // Detached or empty stops the whole cycle, timer included.
            stopCarousel()
            return
        }
        if (currentPosition >= carouselData.size) {
            currentPosition = 0
        }
        cancelAllAnimations()
        // Wraps around, for example with 3 items position 2 goes to 0.
        val nextPosition = (currentPosition + 1) % carouselData.size
        // The slide distance is the carousel's height at the moment the slide starts.
        val viewHeight = binding.carousel.height.toFloat()
        val exitAnim = ObjectAnimator.ofFloat(binding.carousel, TRANSLATION_Y, 0f, -viewHeight).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()  // 指定为具体实现类
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // currentEnterAnim holds this slide-out animator, so it is cleared here.
                override fun onAnimationCancel(animation: Animator) {
                    this@VerticalCarouselView.currentEnterAnim = null
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // When the view has detached or the carousel stopped mid-slide, the position is
                    // not advanced and no enter animation is started, so the old item stays current.
                    if (!isAttachedToWindow || !isPlaying) { // 检查视图是否仍附着
                        return
                    }
                    // 更新位置和UI
                    currentPosition = nextPosition
                    updateUI()
                    // 准备进入动画
                    binding.carousel.translationY = viewHeight
                    // 进入动画
                    val enterAnim = ObjectAnimator.ofFloat(binding.carousel, TRANSLATION_Y, viewHeight, 0f).apply {
                        duration = animationDuration
                        interpolator = AccelerateDecelerateInterpolator()  // 指定为具体实现类
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationCancel(animation: Animator) {
                                // currentExitAnim holds this slide-in animator, so it is cleared
                                // here.
                                this@VerticalCarouselView.currentExitAnim = null
                            }
                            override fun onAnimationRepeat(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {}
                        })
                    }
                    enterAnim.start()
                    currentExitAnim = enterAnim
                }
            })
        }
        currentEnterAnim = exitAnim
        exitAnim.start()
    }

    // 设置轮播间隔时间
    fun setCarouselDuration(seconds: Int) {
        // Seconds to milliseconds. Restarting drops the pending tick, so the new interval applies
        // from now.
        carouselDuration = seconds * 1000L
        if (isPlaying) {
            stopCarousel()
            startCarousel()
        }
    }

    // 添加点击监听器
    fun setOnItemClickListener(listener: (HomeRewardInfo.Data.Banner) -> Unit) {
        // The listener receives the item at currentPosition at the moment of the click. Nothing is
        // sent when the list is empty.
        binding.root.setOnClickListener {
            if (carouselData.isNotEmpty()) {
                val currentData = carouselData[currentPosition]
                listener.invoke(currentData)
            }
        }
    }

    /**
     * Resumes after reattachment when there are two or more items. Visibility is not checked here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (carouselData.size > 1) {
            startCarousel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the posted timer and running animators so nothing fires after detachment.
        stopCarousel() // 使用统一的方法停止轮播
    }

    /**
     * Called for changes to this view or an ancestor (changedView). VISIBLE resumes cycling, while
     * INVISIBLE or GONE stops it.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            if (carouselData.size > 1) {
                startCarousel()
            }
        } else {
            stopCarousel()
        }
    }
}
