/*
 * Inflates its own layout and shows the right card of a SceneCardResponse; the click listener set
 * once in init reads jumpUrl at click time, so each setSceneCardInfo call changes where the next
 * click goes.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/** The scene card of an order: its icon and title; a click opens its page. */
class SceneCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), SceneCardView2 {

    private val icon: NetImageView
    private val title: KfTextView
    private var jumpUrl: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_serving_view_scene_card, this, true)
        icon = findViewById(R.id.scene_card_icon)
        title = findViewById(R.id.scene_card_title)
        setOnClickListener { jumpUrl?.let { H5Navigator.getInstance().open(context, it) } }
    }

    override fun getView(): View = this

    /**
     * The presenter is ignored; the view reports nothing back to it.
     */
    override fun setPresenter(presenter: SceneCardPresenter?) {
    }

    /**
     * With null data or no rightCard, the title and jumpUrl become null, so clicks then do
     * nothing.
     */
    override fun setSceneCardInfo(data: SceneCardResponse.Data?) {
        val card = data?.rightCard
        icon.loadImage(card?.iconUrl)
        title.text = card?.title
        jumpUrl = card?.jumpUrl
    }

    /**
     * isVisible takes a View visibility constant, not a boolean.
     */
    override fun setViewVisible(isVisible: Int) {
        visibility = isVisible
    }
}
