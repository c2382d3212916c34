package com.didi.sdk.tools.widgets.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items of one type, bound by {@link BaseRecyclerViewHolder} rows. */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    /** Shows these items in place of the ones before; null shows none. */
    public void setData(List<? extends T> data) {
        // Copied into the adapter's own list, so later changes to the caller's list show only
        // after the next setData.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Every row rebinds, with no item animations.
        notifyDataSetChanged();
    }

    /** Heard on a click of any row that sets it on its views. */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
        // Rebinds the shown rows so that they take the new listener.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindItem(items.get(position), position, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
