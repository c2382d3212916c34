package com.didi.sdk.tools.widgets.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [spanCount] columns: [horizontalSpace] between columns, [verticalSpace]
 * between rows, none on the outer edges.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION (-1) and get no offsets.
        if (position < 0) return
        // Columns come from the position, so every item must take exactly one span.
        val column = position % spanCount
        outRect.left = column * horizontalSpace / spanCount
        // Each item gives up the same total, keeping widths equal. With 3 columns and a 30px gap:
        // left/right are 0/20, 10/10 and 20/0, so each gap is 30.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }
}
