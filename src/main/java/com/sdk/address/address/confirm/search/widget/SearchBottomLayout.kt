/*
 * A vertical bottom panel that inflates one guide confirmation card and relays the card's events
 * to a single host listener. State changes, scroll offsets, confirm-button clicks and item clicks
 * each pass straight through safe calls, so events that arrive while no listener is set are
 * dropped. Hosts push addresses in with setBottomCardAddress, which also shows the panel, and hide
 * the card with clearCardView.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    private val bottomGuideConfirmCard: SearchConfirmBottomGuideLayout
    private var destinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    init {
        // Inflating must come first, because the cast below throws if the layout has no view with
        // that id or the view is of another type.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        //底部确认层
        bottomGuideConfirmCard =
            findViewById<View>(R.id.search_guide_confirm_layout) as SearchConfirmBottomGuideLayout
        bottomGuideConfirmCard.setBottomCardStateChangeListener(object :
            SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                destinationBottomLayoutListener?.onStateChanged(oldState, newState, cardHeight)
            }

            override fun onScrollOffset(offset: Float) {
                destinationBottomLayoutListener?.onScrollOffset(offset)
            }
        })
        // The address is read from the card at click time, so the listener gets whatever the card
        // holds then, possibly null.
        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination)
            .setOnClickListener {
                destinationBottomLayoutListener?.onGuideConfirmClick(
                    bottomGuideConfirmCard.getConfirmAddress())
            }
        bottomGuideConfirmCard.setItemClickListener { poi ->
            destinationBottomLayoutListener?.onGuideItemClick(poi)
        }
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    /**
     * Both this panel and the card are made visible, so a call after clearCardView shows the card
     * again, and every new address re-enables the confirm button.
     */
    fun setBottomCardAddress(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = VISIBLE
        bottomGuideConfirmCard.visibility = VISIBLE
        bottomGuideConfirmCard.setAddress(commonAddressResult, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }


    /**
     * Only the card is hidden; this panel keeps its own visibility.
     */
    fun clearCardView() {
        bottomGuideConfirmCard.visibility = GONE
    }

    fun setOnDestinationBottomLayoutListener(destinationBottomLayoutListener: OnDestinationBottomLayoutListener?) {
        this.destinationBottomLayoutListener = destinationBottomLayoutListener
    }

    /**
     * Taken from the card's laid-out edges, so it is 0 before the first layout pass.
     */
    fun getConfirmCardHeight(): Int {
        return bottomGuideConfirmCard.bottom - bottomGuideConfirmCard.top
    }

    val guideBestViewCardHeight: Int
        get() = bottomGuideConfirmCard.guideBestViewCardHeight

    interface OnDestinationBottomLayoutListener {
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onScrollOffset(offset: Float)
        fun onGuideConfirmClick(poi: RpcPoi?)
        fun onGuideItemClick(poi: RpcPoi?)
    }
}
