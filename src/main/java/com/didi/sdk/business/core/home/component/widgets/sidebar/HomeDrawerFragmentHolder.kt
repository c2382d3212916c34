package com.didi.sdk.business.core.home.component.widgets.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

/** Makes the side bar's page, which shows the driver's tools the home index gave last. */
object HomeDrawerFragmentHolder {

    @JvmStatic
    fun create(): Fragment = HomeDrawerFragment()

    /** Keeps the index's side bar in [SideBarCache]; the page shows it when it next opens. */
    @JvmStatic
    fun save(info: HomeDIndexResponse.SideBarInfo?) {
        // A null side bar leaves the one kept before.
        info?.let { SideBarCache.getInstance().saveResponse(it) }
    }
}

/** The side bar's page (the personal centre): the driver's tools; a tapped tool opens its page. */
class HomeDrawerFragment : Fragment() {

    private val adapter = HomeSidebarAdapter().apply {
        // A view whose tag is no DriverTool ignores the tap.
        setOnItemClickListener { v ->
            (v.tag as? HomeDIndexResponse.DriverTool)?.let { H5Navigator.getInstance().open(v.context, it.mToolUrl, it.mToolName) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a RecyclerView, or this cast throws.
        val list = inflater.inflate(R.layout.hh_home_fragment_side_bar, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Filled from the cache as soon as the view exists.
        refresh()
    }

    /** Shown, it lists the tools kept last; hidden (back pressed), it closes the drawer it sits in. */
    override fun onHiddenChanged(hidden: Boolean) {
        // Closes only when the view's grandparent is a DrawerLayout; any other nesting leaves the
        // drawer as it is.
        if (hidden) (view?.parent?.parent as? DrawerLayout)?.closeDrawers() else refresh()
    }

    /**
     * With nothing cached, the adapter is given null.
     */
    private fun refresh() = adapter.setData(SideBarCache.getInstance().response?.driverTools)
}
