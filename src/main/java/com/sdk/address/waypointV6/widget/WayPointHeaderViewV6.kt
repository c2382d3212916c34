package com.sdk.address.waypointV6.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.sdk.poibase.PoiSelectParam

/**
 * The waypoint editor above the suggestions: a row per waypoint of the param's list. The row with
 * input focus is the current one; edits go to the presenter, and a row can be deleted while more
 * than two are left.
 */
class WayPointHeaderViewV6 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** What the header tells the page's presenter. */
    interface Presenter {
        /**
         * Called for every edit of a row's address text.
         */
        fun onAddressTextChanged(addressType: Int, param: PoiSelectParam<*, *>, text: String)
        fun onCityTextChanged(addressType: Int, text: String)
        fun onAddressDeleted()
    }

    /**
     * Its waypoint list is the one the rows remove from.
     */
    private var param: PoiSelectParam<*, *>? = null
    private var presenter: Presenter? = null
    private val rows = ArrayList<WayPointCityAndAddressContainerV6>()
    /**
     * Null until a row gains focus, or after resetFocusState.
     */
    private var focused: WayPointCityAndAddressContainerV6? = null
    private val listener = WayPointHeaderViewV6Listener(this)

    init {
        orientation = VERTICAL
    }

    fun setData(param: PoiSelectParam<*, *>, presenter: Presenter?) {
        this.param = param
        this.presenter = presenter
        notifyDataChanged(this)
    }

    /** The row being edited: the one with focus, else the first. */
    fun getCurrentFocusCityAddressItem(): WayPointCityAndAddressContainerV6 = focused ?: rows.first()

    companion object {
        @JvmStatic
        fun getPoiSelectParam(view: WayPointHeaderViewV6): PoiSelectParam<*, *> = view.param!!

        @JvmStatic
        fun getPresenter(view: WayPointHeaderViewV6): Presenter? = view.presenter

        /** Shows the delete buttons only while more than two rows are left. */
        @JvmStatic
        fun updateViews(view: WayPointHeaderViewV6) {
            // Two waypoints are the least kept, so a third row is needed before any can go. Rows
            // that are not editable never show delete.
            val deletable = view.rows.size > 2
            view.rows.forEach { it.deleteView.visibility = if (deletable && it.addressItem.isEnableEdit) View.VISIBLE else View.GONE }
        }

        @JvmStatic
        fun resetFocusState(view: WayPointHeaderViewV6) {
            view.focused = null
        }

        /** Rebuilds the rows from the param's waypoint list. */
        @JvmStatic
        fun notifyDataChanged(view: WayPointHeaderViewV6) {
            view.removeAllViews()
            view.rows.clear()
            // Without a list the header stays empty.
            val items = view.param?.wayPointDataPairList ?: return
            for (item in items) {
                // Each row gets the param's own list, so deleting edits the param directly.
                val row = WayPointCityAndAddressContainerV6(view.context, item, items, view.listener)
                // Focus on either input makes the row current. Losing focus keeps it until another
                // row takes it.
                val focus = OnFocusChangeListener { _, hasFocus -> if (hasFocus) view.focused = row }
                row.cityEdit.onFocusChangeListener = focus
                row.addressEdit.onFocusChangeListener = focus
                view.rows.add(row)
                view.addView(row)
            }
            // Done after all rows exist, since visibility depends on their count.
            updateViews(view)
        }
    }
}
