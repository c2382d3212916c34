/*
 * Wraps the list laid out inside it, found as the first RecyclerView in a depth-first search.
 * After inflation it layers a spinner, a message and a load-more text on top of that list. show()
 * drives the loading, content, error and empty states, and every state change clears load more.
 * The loadingMore flag allows only one next-page request at a time: scrolling to the end sets it,
 * and resetState, setLoadMoreVisible(false), setEnableLoadMore(false) or a state change clear it.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.ktx.stringOf

/**
 * The states of an order list around its content (loading, content, error, empty) and its load
 * more: the list scrolled to its end asks for the next page while loading more is on.
 */
class SFCListStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var onRefresh: (() -> Unit)? = null
    private var onLoadMore: (() -> Unit)? = null
    private var loadMoreEnabled = false
    private var loadingMore = false

    private val loadingView = ProgressBar(context)
    private val messageView = TextView(context).apply {
        gravity = Gravity.CENTER
        // A tap triggers refresh only while the error text shows; tapping the empty text does
        // nothing.
        setOnClickListener { if (text == stringOf(R.string.hh_sfc_list_error)) onRefresh?.invoke() }
    }
    private val loadMoreView = TextView(context).apply {
        gravity = Gravity.CENTER
        text = stringOf(R.string.hh_sfc_load_more)
        visibility = View.GONE
    }

    private var watched: RecyclerView.Adapter<*>? = null
    private val contentObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Only a full data change with at least one row hides the spinner. Range notifications
            // are not handled here, so they leave the spinner as it is.
            if ((watched?.itemCount ?: 0) > 0) loadingView.visibility = View.GONE
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // This fires only on a downward scroll that reaches the end, where
            // canScrollVertically(1) is false, and only when load more is on and no request is
            // pending.
            if (dy > 0 && loadMoreEnabled && !loadingMore && !recyclerView.canScrollVertically(1)) {
                loadingMore = true
                loadMoreView.visibility = View.VISIBLE
                onLoadMore?.invoke()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(loadingView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(loadMoreView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // The overlays are appended after the inflated children, so child 0 is still the first
        // child from the layout. Only a refresh layout in that position gets its pull wired to
        // onRefresh.
        findList()?.addOnScrollListener(scrollListener)
        (getChildAt(0) as? SFCRefreshLayout)?.onRefresh = { onRefresh?.invoke() }
        showContent()
    }

    private fun findList(view: View = this): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        onRefresh = listener
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    /**
     * Returns true when the list cannot scroll further up, and also when no list is found.
     */
    fun isAtTop(): Boolean = findList()?.canScrollVertically(-1) != true

    /** Back to a fresh list: no load more under way. */
    fun resetState() {
        loadingMore = false
        loadMoreView.visibility = View.GONE
    }

    /** The first load: the spinner shows until the list gets its rows. */
    fun showLoading() {
        show(loading = true, message = null)
        val adapter = findList()?.adapter ?: return
        // The observer is registered once per adapter, so repeated loading calls do not stack
        // observers on the same adapter.
        if (watched != adapter) {
            watched = adapter
            adapter.registerAdapterDataObserver(contentObserver)
        }
    }

    fun showContent() = show(loading = false, message = null)

    fun showError() = show(loading = false, message = R.string.hh_sfc_list_error)

    fun showEmpty() = show(loading = false, message = R.string.hh_sfc_list_empty)

    private fun show(loading: Boolean, message: Int?) {
        // Clears load more first, so every state change ends a pending next-page request.
        resetState()
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        messageView.visibility = if (message != null) View.VISIBLE else View.GONE
        messageView.text = message?.let { stringOf(it) }
    }

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreEnabled = enable
        if (!enable) resetState()
    }

    fun setLoadMoreVisible(visible: Boolean) {
        // Passing true also blocks the scroll trigger until a call with false or a reset.
        loadingMore = visible
        loadMoreView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A refresh ended; a failed one keeps what the list showed. */
    fun finishRefresh(success: Boolean) {
        loadingView.visibility = View.GONE
        // A failed refresh leaves the message and content as they were and hides only the spinner.
        if (success) messageView.visibility = View.GONE
    }
}
