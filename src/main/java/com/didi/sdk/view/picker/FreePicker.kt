/*
 * A bottom dialog of wheel columns. Header, bottom view, config and data injects are set before
 * showing; onCreateView inflates view_free_picker, places the header and bottom views, and builds
 * one PickerView per column in initView. The picked index of each column is kept in selected.
 * selectedIndexes refreshes it from the wheels, and it is carried over when data is injected again
 * and when the view is destroyed. confirmSelection passes the picked items and indexes to
 * onSelectConfirm, which subclasses override.
 */
package com.didi.sdk.view.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * Stands in for the in-house view SDK's picker (served by no registry): a dialog at the bottom of
 * the screen with a header view, one wheel column per data inject (in the view `R.id.time_picker`)
 * and a bottom view. [confirmSelection] hands the item and index picked in each column to
 * [onSelectConfirm].
 */
open class FreePicker<T : IPickerData> : DialogFragment() {

    /** A wheel column. */
    class PickerView(context: Context) : NumberPicker(context) {
        fun setSelection(index: Int) {
            // Clamps into the wheel's range: with a range of 0 to 4, setSelection(7) picks 4.
            value = index.coerceIn(minValue, maxValue)
        }
    }

    private var headerView: View? = null
    private var contentView: View? = null
    private var config = FreePickerConfig()
    private var columnData: List<List<T>> = emptyList()
    /**
     * Holds one index per column. It must always match columnData's size, because initView reads
     * it by column.
     */
    private var selected = IntArray(0)

    protected lateinit var rootView: View

    var pickerViews: List<PickerView>? = null
        private set

    /** The index picked in each column. */
    val selectedIndexes: IntArray
        get() {
            // Returns the internal array itself, not a copy, so a caller that keeps it sees later
            // changes.
            pickerViews?.forEachIndexed { i, picker -> selected[i] = picker.value }
            return selected
        }

    fun setHeaderView(view: View?) {
        headerView = view
    }

    /** The view under the columns (e.g. the buttons). */
    fun setContentView(view: View?) {
        contentView = view
    }

    fun setConfig(config: FreePickerConfig) {
        this.config = config
    }

    fun setDataInjects(vararg injects: IPickerDataInject<T>) {
        // Reads the wheels first, so a shown picker keeps what the user picked.
        val old = selectedIndexes
        // Each inject gets the list the same column held before, or null for a new column.
        columnData = injects.mapIndexed { i, inject -> inject.getData(columnData.getOrNull(i)) }
        // Old indexes are clamped to the new sizes: index 5 in a new 3-item column becomes 2, and
        // an empty column gets 0.
        selected = IntArray(columnData.size) { i -> old.getOrElse(i) { 0 }.coerceIn(0, maxOf(0, columnData[i].size - 1)) }
        // Rebuilds only when the columns are on screen; otherwise onCreateView builds them later.
        if (pickerViews != null) initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.view_free_picker, container, false)
        if (config.bgRes != 0) {
            // Mutated so that changing the radii does not change other users of the same drawable.
            val bg = ContextCompat.getDrawable(inflater.context, config.bgRes)?.mutate()
            if (bg is GradientDrawable) {
                val r = config.cornerRadius.toFloat()
                // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so
                // only the top corners are rounded.
                bg.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            }
            rootView.background = bg
        }
        place(R.id.picker_header, headerView)
        place(R.id.picker_bottom, contentView)
        initView()
        return rootView
    }

    /**
     * The view is first taken from any earlier parent, because addView throws for a view that
     * already has one; this lets a shown picker be recreated with the same views.
     */
    private fun place(containerId: Int, view: View?) {
        view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        rootView.findViewById<ViewGroup>(containerId).addView(view)
    }

    /** Builds the columns; an empty column is not shown. */
    open fun initView() {
        val container = rootView.findViewById<ViewGroup>(R.id.time_picker)
        container.removeAllViews()
        // Relies on selected having one entry per column, which setDataInjects ensures.
        val current = selected
        pickerViews = columnData.mapIndexed { i, items ->
            PickerView(rootView.context).apply {
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                wrapSelectorWheel = false
                // Labels are cleared before the range changes, so a rebuild never pairs old labels
                // with a new range.
                displayedValues = null
                minValue = 0
                maxValue = maxOf(0, items.size - 1)
                if (items.isNotEmpty()) displayedValues = items.map { it.getLabel().orEmpty() }.toTypedArray()
                // Puts back the saved index for this column.
                value = current[i]
                visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                // Weight 1 with width 0 gives every column an equal share of the row.
                container.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background lets the root's rounded background show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the dim flag is masked, so config.flags turns dimming on or off and leaves
            // every other window flag alone.
            setFlags(config.flags, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onDestroyView() {
        // Read for its side effect: it saves the wheels' values into selected before the wheels
        // are dropped.
        selectedIndexes
        pickerViews = null
        super.onDestroyView()
    }

    /** Hands the picked items to [onSelectConfirm]; a column without items gives none. */
    fun confirmSelection() {
        // Copied so the listener gets an array that later picks do not change.
        val indexes = selectedIndexes.copyOf()
        // Empty columns give no item, so the list can be shorter than the indexes. For column
        // sizes [3, 0, 4] and picks [1, 0, 2], the list holds two items and the indexes stay [1,
        // 0, 2].
        onSelectConfirm(columnData.mapIndexedNotNull { i, items -> items.getOrNull(indexes[i]) }.toMutableList(), indexes)
    }

    open fun onSelectConfirm(columnData: MutableList<T>?, columnIndex: IntArray?) {
    }
}
