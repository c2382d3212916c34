/*
 * Binds a city header row by putting the header's name into its title view.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.CityModel

class CityHeaderViewHolder(
    private val binding: HhSfcLayoutCityHeaderViewBinding
) : BaseViewHolder(binding.root) {

    override fun bind(itemData: ItemData?, position: Int) {
        // A null item, or data that is not a CityModel.CityHeader, sets the title to null,
        // clearing text left by a recycled row.
        binding.cityTitle.text = (itemData?.getData() as? CityModel.CityHeader)?.name
    }
}
