/*
 * Draws a horizontal staged progress bar: a full-width background track, an active fill over part
 * of it, and one icon per stage centred in equal-width segments. onDraw paints in that order, so
 * the icons sit on top of both bars. The shared state is stageCount and currentStage, and
 * updateStages sets them together before redrawing. Each drawable is created lazily, on its first
 * use during drawing.
 */
package com.didi.sdk.business.core.home.component.widgets.growth_system

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.utils.ktx.dimensionPixelSize

class GrowthSystemProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var currentStage = 0
        set(value) {
            // The valid range depends on the current stageCount, so with stageCount 1 any value
            // becomes 0.
            field = value.coerceIn(0, stageCount - 1)
            invalidate()
        }

    /**
     * Assigning this directly neither redraws nor re-clamps currentStage; updateStages does both.
     */
    var stageCount = 1

    internal var progressBgRes = R.drawable.hh_home_growth_system_progress_bg
    private var progressActiveRes = R.drawable.hh_home_bg_growth_system_button
    private var iconActiveRes = R.drawable.hh_home_growth_system_progress_money
    private var iconCurrentRes = R.drawable.hh_home_growth_system_progress_money
    private var iconInactiveRes = R.drawable.hh_home_growth_system_progress_circle_bg

    // region Dimensions
    private val currentIconSize = R.dimen._24_dp.dimensionPixelSize
    private val normalIconSize = R.dimen._15_dp.dimensionPixelSize
    private val progressHeight = R.dimen._8_dp.dimensionPixelSize
    // endregion

    // region Drawables
    private val progressBg: Drawable by lazy(GrowthSystemProgressBarViewProgressBgClosure2(context, this))
    private val progressActive: Drawable by lazy {
        ContextCompat.getDrawable(context, progressActiveRes)!!
    }
    private val iconActive: Drawable by lazy {
        ContextCompat.getDrawable(context, iconActiveRes)!!
    }

    private val iconCurrent: Drawable by lazy {
        ContextCompat.getDrawable(context, iconCurrentRes)!!
    }
    private val iconInactive: Drawable by lazy {
        ContextCompat.getDrawable(context, iconInactiveRes)!!
    }

    // endregion

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressBg(canvas)
        drawActiveProgress(canvas)
        drawStageIcons(canvas)
    }

    // region Drawing Helpers
    private fun drawProgressBg(canvas: Canvas) {
        val rect = RectF(
            0f,
            (height - progressHeight) / 2f,
            width.toFloat(),
            (height + progressHeight) / 2f
        )
        // The float bounds are truncated to whole pixels by toRect before the drawable is drawn.
        progressBg.bounds = rect.toRect()
        progressBg.draw(canvas)
    }

    private fun drawActiveProgress(canvas: Canvas) {
        // The active bar reaches 70% into the current stage's segment
        val fraction = (currentStage+0.7f) / stageCount.coerceAtLeast(1)
        val activeWidth = width * fraction
        val rect = RectF(
            0f,
            (height - progressHeight) / 2f,
            activeWidth,
            (height + progressHeight) / 2f
        )
        progressActive.bounds = rect.toRect()
        progressActive.draw(canvas)
    }

    private fun drawStageIcons(canvas: Canvas) {
        // With width 400 and 4 stages, each segment is 100 wide and the icon centres are 50, 150,
        // 250 and 350. The 0.425 fill therefore ends at 170, 20 px past the current icon's centre.
        val stageWidth = width.toFloat() / stageCount.coerceAtLeast(1)

        for (index in 0 until stageCount) {
            val centerX = stageWidth * index + stageWidth / 2f
            val centerY = height / 2f

            // Only the current stage uses the larger icon size.
            val size = if (index == currentStage) currentIconSize else normalIconSize
            val icon = when {
                index < currentStage -> iconActive
                index == currentStage -> iconCurrent
                else -> iconInactive
            }

            icon.bounds = Rect(
                (centerX - size / 2f).toInt(),
                (centerY - size / 2f).toInt(),
                (centerX + size / 2f).toInt(),
                (centerY + size / 2f).toInt()
            )
            icon.draw(canvas)
        }
    }
    // endregion

    // region Public API
    fun updateStages(count: Int, current: Int) {
        // The count is set first so that the clamp on the next line uses the new range. For
        // example, updateStages(0, 5) gives stageCount 1 and currentStage 0.
        this.stageCount = count.coerceAtLeast(1)
        this.currentStage = current.coerceIn(0, stageCount - 1)
        invalidate()
    }
    // endregion

    // region Extension
    private fun RectF.toRect(): Rect =
        Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    // endregion
}
