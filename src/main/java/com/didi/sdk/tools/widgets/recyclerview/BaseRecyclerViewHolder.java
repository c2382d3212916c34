package com.didi.sdk.tools.widgets.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a {@link BaseRecyclerAdapter}: it finds its views once, before its first bind, then
 * binds each item it is given. Rows click through the adapter's item click listener.
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    protected View.OnClickListener clickListener;
    private boolean viewsFound;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** Looks up the row's views; called once, before the first bind. */
    protected void findViews(View itemView) {
    }

    public abstract void bind(T data, int position);

    final void bindItem(T data, int position, View.OnClickListener listener) {
        // Set before bind, so that bind can hand the listener to its views.
        clickListener = listener;
        // Holders are reused across positions, so views are looked up once per holder, not on
        // every bind.
        if (!viewsFound) {
            viewsFound = true;
            findViews(itemView);
        }
        bind(data, position);
    }

    public void setItemEnabled(boolean enabled) {
        itemView.setEnabled(enabled);
    }

    /** Shows the row, or hides it and takes no room. */
    public void setVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // A row with no layout params yet changes only its visibility.
        if (params != null) {
            // Showing sets wrap_content, so a fixed height the row had before is lost after
            // setVisible(true).
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(params);
        }
    }
}
