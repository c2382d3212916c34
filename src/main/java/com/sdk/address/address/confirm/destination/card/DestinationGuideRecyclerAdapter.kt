/*
 * Shows a list whose first row is a header built from an RpcPoi and whose later rows are
 * PoiAddress entries, with one selected entry at a time. Adapter position 0 is the header and
 * adapter position p maps to list index p - 1, so each notifyItemChanged adds 1 to a list index.
 * setData only stores the references, so the caller must trigger a refresh afterwards. A click
 * reports the entry's poi to the listener and then moves the selection, and setSelectedByPosition
 * moves it the same way from code.
 */
package com.sdk.address.address.confirm.destination.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.poibase.model.RpcPoi

/**
 * 目的地引导Recycler Adapter
 */
class DestinationGuideRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headData: RpcPoi? = null
    /**
     * Held by reference, so the isSelected flags written below change the caller's list.
     */
    private var itemData: ArrayList<PoiAddress>? = null

    private var onItemClickListener: OnItemClickListener? = null

    companion object {
        var HEAD_HOLDER_TYPE = 1
        var ITEM_HOLDER_TYPE = 2

        var HEAD_HOLDER_POSITION = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_HOLDER_TYPE) ItemHolder(parent) else HeadHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // The header takes position 0, so adapter position 3 reads itemData[2].
            val poi = itemData?.get(position - 1)
            holder.bind(poi)
            holder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClickListener?.onItemClick(poi?.poi)

                    // Only one entry stays selected. Every other selected entry is cleared and
                    // redrawn, and the clicked entry is marked and redrawn even if it was already
                    // selected.
                    itemData?.let { dataList ->
                        if (dataList.size > position - 1) {
                            val dataSize = dataList.size
                            for (index in 0 until dataSize) {
                                if (index != position - 1) {
                                    if (dataList[index].isSelected) {
                                        dataList[index].isSelected = false
                                        notifyItemChanged(index + 1)
                                    }
                                } else {
                                    dataList[index].isSelected = true
                                    notifyItemChanged(index + 1)
                                }
                            }
                        }
                    }
                }
            })
        } else {
            (holder as HeadHolder).bind(headData)
        }

    }

    override fun getItemCount(): Int {
        // A null list still yields 1, so the header row is always present.
        return itemData?.let { dataList -> dataList.size + 1 } ?: 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEAD_HOLDER_TYPE else ITEM_HOLDER_TYPE
    }

    /**
     * 设置选中项
     */
    fun setSelectedByPosition(position: Int) {
        // Takes a list index, not an adapter position. A null list or an index at or past the size
        // does nothing; for example, index 5 on a 5-entry list returns here.
        itemData?.let { dataList ->
            if (position >= dataList.size) {
                return
            }

            val dataSize = dataList.size
            for (index in 0 until dataSize) {
                if (index != position) {
                    if (dataList[index].isSelected) {
                        dataList[index].isSelected = false
                        notifyItemChanged(index + 1)
                    }
                } else {
                    dataList[index].isSelected = true
                    notifyItemChanged(index + 1)
                }
            }

        }
    }

    /**
     * 计算item高度
     */
    fun calculateItemHeight(recyclerView: RecyclerView, viewType: Int): Int {
        if (viewType == HEAD_HOLDER_TYPE) {
            var itemHeight = 0
            val itemHolder = recyclerView.findViewHolderForAdapterPosition(HEAD_HOLDER_POSITION)
            itemHolder?.itemView?.let {
                itemHeight = itemHolder.itemView.measuredHeight
            }

            // Zero means the header has no laid-out holder or no height yet. In that case a fresh,
            // unbound header view is inflated and measured with an unspecified spec.
            if (itemHeight == 0) {
                onCreateViewHolder(recyclerView, HEAD_HOLDER_TYPE).itemView.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                    return measuredHeight
                }
            }
            return itemHeight
        } else {
            // Entry height always comes from a fresh, unbound view, so data set in bind never
            // changes the result.
            onCreateViewHolder(recyclerView, ITEM_HOLDER_TYPE).itemView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                return measuredHeight
            }
        }
    }

    /**
     * 设置数据
     */
    fun setData(headData: RpcPoi?, recommendData: ArrayList<PoiAddress>?) {
        this.headData = headData
        this.itemData = recommendData
    }

    /**
     * 设置item点击事件
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(address: RpcPoi?)
    }

}
