package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.poibase.model.RpcPoi

/**
 * The bottom card of the search-confirm page: the chosen place on top, the places recommended
 * around it below and the confirm button. A recommended place tapped becomes the one confirmed;
 * the card's scroll state and offset go to the state listener.
 */
class SearchConfirmBottomGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface BottomCardStateChangeListener {
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onScrollOffset(offset: Float)
    }

    private val recycler: RecyclerView
    private val confirmButton: View
    private val adapter = SearchGuideRecyclerAdapter()
    private var stateListener: BottomCardStateChangeListener? = null
    private var itemClickListener: ((RpcPoi?) -> Unit)? = null
    private var confirmAddress: RpcPoi? = null
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_layout, this)
        recycler = findViewById(R.id.search_guide_recycler)
        confirmButton = findViewById(R.id.confirm_guide_destination)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        adapter.setOnItemClickListener(object : SearchGuideRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(address: RpcPoi?) {
                // The tapped place becomes the confirmed one before the outside listener hears of
                // it. So getConfirmAddress already returns it inside that listener.
                confirmAddress = address
                itemClickListener?.invoke(address)
            }
        })
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The previous state is kept so the listener gets both the old and the new state.
                // It starts as idle.
                val old = scrollState
                scrollState = newState
                // height is this card's current height, not the list's.
                stateListener?.onStateChanged(old, newState, height)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Sends the list's total vertical offset from its top, not this step's dy.
                stateListener?.onScrollOffset(recyclerView.computeVerticalScrollOffset().toFloat())
            }
        })
    }

    fun setBottomCardStateChangeListener(listener: BottomCardStateChangeListener?) {
        stateListener = listener
    }

    fun setItemClickListener(listener: (RpcPoi?) -> Unit) {
        itemClickListener = listener
    }

    /** Shows the place and its recommendations; the place is the one confirmed until another is tapped. */
    fun setAddress(result: CommonAddressResult?, isDrag: Boolean) {
        // A new result drops any earlier tap and resets the confirmed place, even to null.
        confirmAddress = result?.address
        // The recommendations are wrapped fresh, so none starts selected. A null list stays null.
        adapter.setData(result?.address, result?.recommends?.mapTo(ArrayList()) { PoiAddress(it) }, isDrag)
        adapter.notifyDataSetChanged()
    }

    fun getConfirmAddress(): RpcPoi? = confirmAddress

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        // Both are set together, so when off the button neither looks enabled nor takes taps.
        confirmButton.isClickable = clickableAndEnable
        confirmButton.isEnabled = clickableAndEnable
    }

    /** The height that shows the chosen place and the confirm button. */
    val guideBestViewCardHeight: Int
        get() = adapter.calculateItemHeight(recycler, SearchGuideRecyclerAdapter.HEAD_HOLDER_TYPE) + confirmButton.height
}
