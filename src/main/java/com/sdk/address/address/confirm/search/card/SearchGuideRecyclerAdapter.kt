/*
 * RecyclerView adapter that shows one head row built from an RpcPoi at adapter position 0,
 * followed by one row per PoiAddress. Adapter position p maps to list index p - 1. Clicking an
 * item row passes its poi to the listener and moves the isSelected flag so that only that entry
 * stays selected. The setters store data without calling any notify method, so callers must
 * refresh the list themselves.
 */
package com.sdk.address.address.confirm.search.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.address.address.confirm.destination.card.PoiAddress
import com.sdk.poibase.model.RpcPoi

class SearchGuideRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		var HEAD_HOLDER_TYPE = 1
		var ITEM_HOLDER_TYPE = 2

		var HEAD_HOLDER_POSITION = 0
	}

	private var itemData: ArrayList<PoiAddress>? = null
	
	private var headData: RpcPoi? = null

	private var onItemClickListener: OnItemClickListener? = null

	private var isDrag: Boolean = false
	
	/**
	 * Replaces the head, the item list and the drag flag together; the flag only reaches the head
	 * row when it binds.
	 */
	fun setData(headData: RpcPoi?, recommendData: ArrayList<PoiAddress>?, trigger: Boolean) {
		isDrag = trigger
		this.headData = headData
		this.itemData = recommendData
	}

	fun setHeadData(headData: RpcPoi?) {
		this.headData = headData
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (ITEM_HOLDER_TYPE == viewType) {
			ItemViewHolder(parent)
		} else {
			HeadViewHolder(parent)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is ItemViewHolder) {
			// Subtracting one skips the head row; for example, adapter position 3 reads
			// itemData[2].
			val poiAddress = itemData?.get(position - 1)
			holder.setData(poiAddress)

			var bottomMargin = holder.itemView.resources.getDimension(R.dimen.poi_one_address_search_common_item_bottom_Margin)
			// With 3 items itemCount is 4, so only position 3 gets the last-item margin.
			if (position == itemCount - 1) {
				bottomMargin = holder.itemView.resources.getDimension(R.dimen.poi_one_address_search_last_item_bottomMargin)
			}
			holder.setBottomMargin(bottomMargin)
			holder.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					onItemClickListener?.onItemClick(poiAddress?.poi)
					// Selection is exclusive: the clicked index is set and any other selected
					// entry is cleared. Adding one to i turns the list index back into an adapter
					// position for notifyItemChanged.
					itemData?.let { itemData ->
						if (itemData.size > position - 1) {
							for (i in itemData.indices) {
								if (i == position - 1) {
									itemData[i].isSelected = true
									notifyItemChanged(i + 1)
								} else if (itemData[i].isSelected) {
									itemData[i].isSelected = false
									notifyItemChanged(i + 1)
								}
							}
						}
					}
				}
			})
			//item针对具体的View进行数据绑定.
		} else {
			val viewHolder = holder as HeadViewHolder
			// The last argument is true when the head is the only row, meaning itemData is null or
			// empty.
			viewHolder.setData(headData, isDrag, itemCount == 1)
			//head view进行数据绑定.
		}
	}

	/**
	 * 指定位置item选中.
	 */
	fun setSelectedByPosition(position: Int) {
		// Here position is a list index, not an adapter position. An index at or past the size
		// returns with no change.
		itemData?.let { itemData ->
			if (position >= itemData.size) return
			for (i in itemData.indices) {
				if (i == position) {
					itemData[i].isSelected = true
					notifyItemChanged(i + 1)
				} else if (itemData[i].isSelected) {
					itemData[i].isSelected = false
					notifyItemChanged(i + 1)
				}
			}
		}
	}

	override fun getItemCount(): Int {
		// A null list still counts one row for the head.
		if (itemData == null) {
			return 1
		} else {
			return itemData!!.size + 1
			//一个itemView + head
		}
	}

	override fun getItemViewType(position: Int): Int {
		if (position == 0) {
			return HEAD_HOLDER_TYPE
		} else {
			return ITEM_HOLDER_TYPE
		}
	}

	/**
	 * 通过recyclerView计算item的高度.
	 */
	fun calculateItemHeight(recyclerView: RecyclerView, itemViewType: Int): Int {
		var itemHeight: Int
		if (itemViewType == HEAD_HOLDER_TYPE) {
			// Uses the on-screen head's measured height when available. A result of 0 means it
			// isn't laid out, so a fresh unbound head is inflated and measured without
			// constraints.
			itemHeight =
					recyclerView.findViewHolderForAdapterPosition(HEAD_HOLDER_POSITION)?.itemView?.measuredHeight ?: 0
			//从recyclerView中取item的值.
			if (itemHeight == 0) {
				val itemView = onCreateViewHolder(recyclerView, HEAD_HOLDER_TYPE).itemView
				itemView.measure(
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
				itemHeight = itemView.measuredHeight
			}
		} else {
			// Item rows are always measured from a fresh unbound view, never from a row on screen.
			val itemView = onCreateViewHolder(recyclerView, ITEM_HOLDER_TYPE).itemView
			itemView.measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
			itemHeight = itemView.measuredHeight
		}
		return itemHeight
	}

	interface OnItemClickListener {
		fun onItemClick(address: RpcPoi?)
	}

	fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
		onItemClickListener = itemClickListener
	}
}
