/*
 * Sets up a RecyclerView whose adapter shows whatever list the view model's cityList holds; each
 * edit of the search box passes the text to the view model's filter, and its result comes back
 * through the same observed list. A tap on a city row returns that city as an Address under
 * RESULT_CITY_DATA with RESULT_OK and closes the page.
 */
package com.didi.sdk.business.core.sfc.selectcity.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.uimodel.ExAddress
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.BaseViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityHeaderViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.ItemViewType
import com.didi.sdk.business.core.sfc.selectcity.viewmodel.SelectCityViewModel

/** 选择城市: the destination cities by first letter, searchable; a pick is handed back as the result. */
class SelectCityActivity : FragmentActivity() {

    /**
     * Scoped to this activity, so the loaded and filtered list outlives a configuration change.
     */
    private val viewModel: SelectCityViewModel by viewModels()
    private val adapter = CityAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_sfc_activity_select_city)
        findViewById<RecyclerView>(R.id.city_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        findViewById<EditText>(R.id.search_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so clearing the box sends "" to the
                // filter.
                viewModel.filterCityListByWord(s?.toString().orEmpty())
            }
        })
        // Observed with the activity as lifecycle owner, so the list is only updated while the
        // page is started.
        viewModel.cityList.observe(this) {
            adapter.items = it
            // The whole list is redrawn, since a filter can change its length and order in any
            // way.
            adapter.notifyDataSetChanged()
        }
        // Runs on every onCreate, including after a rotation.
        viewModel.getCityList()
    }

    private fun select(city: ExAddress) {
        // The caller reads the city back from this extra in its onActivityResult.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_CITY_DATA, city.toAddress()))
        finish()
    }

    private inner class CityViewHolder(private val text: TextView) : BaseViewHolder(text) {
        override fun bind(itemData: ItemData?, position: Int) {
            // If the row's data is not an ExAddress, the row shows no text and a tap does nothing.
            val city = itemData?.getData() as? ExAddress
            text.text = city?.cityName
            text.setOnClickListener { city?.let(::select) }
        }
    }

    private inner class CityAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        var items: List<BaseViewHolder.ItemData> = emptyList()

        /**
         * The view type comes from the item itself; an ExAddress reports CITY_ITEM.
         */
        override fun getItemViewType(position: Int) = items[position].getType()

        /**
         * Only CITY_HEADER gets a header holder; any other type is built as a city row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            if (viewType == ItemViewType.CITY_HEADER) {
                CityHeaderViewHolder(HhSfcLayoutCityHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hh_sfc_layout_city_item, parent, false) as TextView)
            }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position], position)

        override fun getItemCount() = items.size
    }

    companion object {
        const val RESULT_CITY_DATA = "result_city_data"

        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int) {
            // The result goes to this fragment's onActivityResult with the given requestCode.
            fragment.startActivityForResult(Intent(fragment.requireContext(), SelectCityActivity::class.java), requestCode)
        }
    }
}
