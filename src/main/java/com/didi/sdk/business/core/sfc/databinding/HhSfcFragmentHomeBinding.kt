/*
 * Binds the views of hh_sfc_fragment_home once, when it is inflated, so the home fragment reads
 * them as typed fields. inflate looks up every view by id under the new root. It wraps the two
 * included page-state layouts, location_disable and error_layout, in HhSfcLayoutPageStateBinding,
 * which then finds icon, tip and button inside each.
 */
package com.didi.sdk.business.core.sfc.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.widget.SFCTabLayout
import com.google.android.material.appbar.AppBarLayout

/** View binding of hh_sfc_fragment_home: the header list and tabs over the order pages. */
class HhSfcFragmentHomeBinding private constructor(
    private val rootView: View,
    val coordinator: CoordinatorLayout,
    val appBar: AppBarLayout,
    val headList: RecyclerView,
    val tabLayout: SFCTabLayout,
    val viewpager: ViewPager2,
    val disableContainer: FrameLayout,
    val locationDisable: HhSfcLayoutPageStateBinding,
    val headShadow: View,
    val errorLayout: HhSfcLayoutPageStateBinding
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HhSfcFragmentHomeBinding {
            // No parent is given, so the root's layout_* attributes are not applied and the caller
            // must attach the root itself.
            val root = inflater.inflate(R.layout.hh_sfc_fragment_home, null, false)
            // Arguments are positional and must follow the constructor's parameter order.
            return HhSfcFragmentHomeBinding(
                root, root.findViewById(R.id.coordinator), root.findViewById(R.id.app_bar), root.findViewById(R.id.head_list),
                root.findViewById(R.id.tab_layout), root.findViewById(R.id.viewpager), root.findViewById(R.id.disable_container),
                HhSfcLayoutPageStateBinding.bind(root.findViewById(R.id.location_disable)), root.findViewById(R.id.head_shadow),
                HhSfcLayoutPageStateBinding.bind(root.findViewById(R.id.error_layout))
            )
        }
    }
}
