/*
 * Hosts the ride-sharing home page: a header list of travel, modify-travel, banner and placeholder
 * rows sits in an app bar above a tabbed pager of order lists, with error, location-disabled and
 * header-only layouts swapped in as state changes. The view model drives the content through
 * LiveData observed in initData, and onResume re-queries both areas each time the page becomes
 * visible. EventBus events, home-container callbacks and travel pushes reach the page through
 * registrations made in onCreateView that onDestroyView undoes. Host activity results and
 * observers are passed through to a ContainerInstance tied to the view lifecycle.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.didi.sdk.business.api.CityLocationProvider
import com.didi.sdk.business.api.EventRegistry
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.home.api.HomeApiProvider
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentHomeBinding
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import com.didi.sdk.business.core.sfc.home.interfaces.IContextContainer
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.event.GoTopEvent
import com.didi.sdk.business.core.sfc.home.model.event.PublishTravelSuccessEvent
import com.didi.sdk.business.core.sfc.home.model.event.RefreshOrderAreaEvent
import com.didi.sdk.business.core.sfc.home.model.event.TopEvent
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.util.SfcInfo
import com.didi.sdk.business.core.sfc.home.util.push.SFCTravelPushManager
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderCancelModel
import com.didi.sdk.business.core.sfc.home.util.push.model.OrderPaidModel
import com.didi.sdk.business.core.sfc.home.util.push.model.TravelCancelModel
import com.didi.sdk.business.core.sfc.home.view.component.ModifyTravelView
import com.didi.sdk.business.core.sfc.home.view.fragment.order.MatchOrderListFragment
import com.didi.sdk.business.core.sfc.home.view.hundredfiftyeightyxzssxg.BannerBinder
import com.didi.sdk.business.core.sfc.home.view.binder.ModifyTravelBinder
import com.didi.sdk.business.core.sfc.home.view.binder.PlaceholderBinder
import com.didi.sdk.business.core.sfc.home.view.binder.TravelItemBinder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.util.ContainerInstance
import com.didi.sdk.business.core.sfc.util.LocationStatus
import com.didi.sdk.tools.utils.ktx.DimenExt
import com.didi.sdk.tools.utils.ktx.StringExt
import com.didi.sdk.tools.widgets.behavior.FixedFlingAppbarLayoutBehavior
import com.didi.sdk.tools.widgets.behavior.NoInterceptBehavior
import com.google.android.material.appbar.AppBarLayout
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlin.math.abs

/**
 * Acts as the home-container listener, the container for observers, and the receiver of travel
 * push callbacks; each role is registered with its source when the view is created.
 */
class SFCHomeFragment : Fragment(), IHomeContainerListener, IContextContainer<Fragment>, SFCTravelPushManager.OnTravelPushListener {
    /**
     * Inflated once per fragment instance on first access, so every onCreateView of this instance
     * returns the same root view.
     */
    private val binding: HhSfcFragmentHomeBinding by lazy {
        HhSfcFragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment, so the view model survives view recreation while the fragment
     * instance lives.
     */
    private val viewModel: SFCHomeViewModel by viewModels()

    private val headerListAdapter = MultiTypeAdapter()

    /**
     * Null until the first offset callback, so that first callback always posts a TopEvent
     * whatever the offset.
     */
    private var isPlaceTop: Boolean? = null

    /**
     * Built on first use from viewLifecycleOwner, so that first use has to happen while a view
     * exists; Android's getter throws before onCreateView returns and after onDestroyView.
     */
    private val containerInstance: ContainerInstance by lazy {
        ContainerInstance(viewLifecycleOwner)
    }

    /**
     * The tab list the pager was last built or shown for; refreshOrderArea compares against it to
     * decide whether the pager must be rebuilt.
     */
    private var latestTabList: List<TabItem>? = null

    companion object {
        fun newInstance(): Fragment {
            return SFCHomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered before the views are set up so that events posted while the page is built are
        // not missed; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView so the LiveData observers can bind to viewLifecycleOwner.
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen re-fetches the header and
        // re-checks location and tabs.
        refreshHeadArea()
        refreshOrderArea()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Undoes the bindCallback and registerListener calls in initListener so a destroyed view
        // stops receiving container and push callbacks.
        HomeApiProvider.getInstance().unbindCallback(this)
        SFCTravelPushManager.unregisterListener(this)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the container so its observers receive them.
        containerInstance.onActivityResult(requestCode, resultCode, data)
    }

    private fun initView() {
        binding.headList.layoutManager = LinearLayoutManager(context)
        binding.headList.adapter = headerListAdapter
        headerListAdapter.register(HeadListItem.ModifyTravel::class.java, ModifyTravelBinder(this, object :
            ModifyTravelView.Callback {
            override fun onModifyTravelClick(travelModel: SfcInfo.TravelModel) {
                // Re-publishes the travel using only its id, with a TravelIdCallback that keeps a
                // reference to this fragment.
                viewModel.publishTravel(mapOf("travel_id" to travelModel.travelId), TravelIdCallback(this@SFCHomeFragment))
            }
        }))
        // The two click lambdas are property initializers declared further down; they are already
        // set because initView only runs from onCreateView, after construction.
        headerListAdapter.register(HeadListItem.TravelItem::class.java, TravelItemBinder(inviteMoreClickBlock, travelItemClick))
        headerListAdapter.register(HeadListItem.ActItem::class.java, BannerBinder())
        headerListAdapter.register(HeadListItem.Placeholder::class.java, PlaceholderBinder())
        // Removing the app bar outline removes its elevation shadow, and headShadow takes an
        // outline from its bounds so the shadow is drawn there instead.
        binding.appBar.outlineProvider = null
        binding.headShadow.outlineProvider = ViewOutlineProvider.BOUNDS
    }

    private fun initListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        // Both registrations are undone in onDestroyView.
        HomeApiProvider.getInstance().bindCallback(this)
        SFCTravelPushManager.registerListener(this)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // For example, a range of 300 with offset -300 gives 1.0, so the bar is fully collapsed;
        // -150 gives 0.5, so it is not. A range of 0 with offset 0 gives NaN, which compares
        // false.
        val current = abs(verticalOffset) * 1.0f / totalScrollRange >= 1.0f
        if (isPlaceTop == current) {
            return
        }
        isPlaceTop = current
        // Posted only when the collapsed state flips, not on every pixel of scrolling.
        EventBus.getDefault().post(TopEvent(current))
    }

    private fun initData() {
        SFCHomeInfoManager.bindLifecycleOwner(this)
        viewModel.showNetErrorView.observe(viewLifecycleOwner) {
            if (it) {
                showPageErrorLayout()
            } else {
                hidePageErrorLayout()
            }
        }

        viewModel.headListLiveData.observe(viewLifecycleOwner) {
            headerListAdapter.items = it
            // The whole list is replaced and every row is rebound; no diffing is done.
            headerListAdapter.notifyDataSetChanged()
        }

        viewModel.tabList.observe(viewLifecycleOwner) {
            // New tabs re-run the whole order-area decision rather than rebuilding the pager
            // directly.
            refreshOrderArea()
        }
    }

    private fun refreshHeadArea() {
        // The index refresh runs on every resume; the other header requests depend on
        // isNeedRefresh.
        viewModel.refreshSfcIndex()
        if (!viewModel.isNeedRefresh) {
            return
        }
        viewModel.refreshOtherHeadList()
    }

    /**
     * The checks run in a fixed order: the refresh gate first, then location, which wins over any
     * tab state, then an empty tab list, and finally a rebuild or a plain show of the pager.
     */
    private fun refreshOrderArea() {
        if (!viewModel.isNeedRefresh) {
            return
        }
        if (!LocationStatus.isLocationEnabled() || !LocationStatus.hasLocationPermission()) {
            showLocationDisableLayout()
            return
        }
        val currentTabList = viewModel.tabList.value
        if (currentTabList.isNullOrEmpty()) {
            showOnlyHeaderListLayout()
            return
        }
        // Lists are compared by content, so an equal list keeps the existing pager and its
        // fragments; the first call always rebuilds because latestTabList starts null.
        if (latestTabList != viewModel.tabList.value) {
            initMatchOrderList(currentTabList)
        } else {
            showMatchOrderListLayout()
        }
        latestTabList = currentTabList
    }

    private fun setAppbarBehaviorIntercept(hasIntercept: Boolean) {
        // The fixed-fling behavior is used whenever tabs or the location layout sit below the
        // header; NoInterceptBehavior is used when only the header list is shown.
        val ideaBehavior = if (hasIntercept) {
            FixedFlingAppbarLayoutBehavior(context)
        } else {
            NoInterceptBehavior(context)
        }
        val currentBehavior = (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        // A new behavior instance is created on every call but only installed when its class
        // differs, so an installed behavior of the right class keeps its state.
        if (currentBehavior == null || currentBehavior.javaClass != ideaBehavior.javaClass) {
            (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = ideaBehavior
        }
    }
    /** 整页置灰的页面逻辑 */
    private fun showPageErrorLayout() {
        binding.errorLayout.root.visibility = View.VISIBLE
        binding.coordinator.visibility = View.GONE
        // Pads the error content well down from the top so it sits lower on the page.
        binding.errorLayout.root.setPadding(
            DimenExt.getDimensionPixelSize(R.dimen._15_dp),
            DimenExt.getDimensionPixelSize(R.dimen._124_dp),
            DimenExt.getDimensionPixelSize(R.dimen._15_dp),
            DimenExt.getDimensionPixelSize(R.dimen._15_dp)
        )
        binding.errorLayout.icon.setImageResource(R.drawable.hh_sfc_icon_error)
        binding.errorLayout.tip.text = StringExt.getString(R.string.hh_sfc_net_fail_tip)
        binding.errorLayout.retryButton.text = StringExt.getString(R.string.hh_sfc_reload)
        binding.errorLayout.retryButton.setOnClickListener {
            onErrorRetryClick(it)
        }
    }

    private fun onErrorRetryClick(it: View?) {
        // Retry only re-requests the index; when showNetErrorView turns false, its observer
        // restores the normal layout.
        viewModel.refreshSfcIndex()
        // error_id 1 marks the page-error retry; the location button reports 3 under the same
        // event name.
        OmegaTracker.getInstance().trackEvent("hh_home_error_bt_ck", mapOf(
            "page" to "sfc_home",
            "error_id" to 1
        ))
    }

    private fun hidePageErrorLayout() {
        binding.errorLayout.root.visibility = View.GONE
        binding.coordinator.visibility = View.VISIBLE
    }

    private fun showMatchOrderListLayout() {
        setAppbarBehaviorIntercept(true)
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewpager.visibility = View.VISIBLE
        binding.disableContainer.visibility = View.GONE
    }

    /** 定位不可用时的置灰的页面逻辑 */
    private fun showLocationDisableLayout() {
        // The pager and tabs are hidden but the header list stays visible above this layout.
        setAppbarBehaviorIntercept(true)
        binding.disableContainer.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.GONE
        binding.viewpager.visibility = View.GONE
        binding.locationDisable.icon.setImageResource(R.drawable.hh_sfc_icon_error)
        binding.locationDisable.tip.text = StringExt.getString(R.string.hh_sfc_location_disable_tip)
        binding.locationDisable.button.text = StringExt.getString(R.string.hh_sfc_location_disable_btn)
        binding.locationDisable.button.setOnClickListener {
            onLocationDisableClick(it)
        }
    }

    private fun onLocationDisableClick(it: View?) {
        OmegaTracker.getInstance()
            .trackEvent(
                "hh_home_error_bt_ck",
                mapOf(
                    "page" to "sfc_home",
                    "error_id" to 3
                )
            )
        // The location service switch is checked before the permission, so the user fixes one at a
        // time; when both are already fine, the order area is simply re-evaluated.
        when {
            !LocationStatus.isLocationEnabled() -> {
                CityLocationProvider.getInstance().openLocationTogglePage(activity, null)
            }

            !LocationStatus.hasLocationPermission() -> {
                // The permission request is made only while the fragment is attached to an
                // activity.
                activity?.let { activity ->
                    EventRegistry.getInstance().requestLocationPermission(activity, getString(R.string.hh_sfc_permission_loc_permission))
                }
            }

            else -> refreshOrderArea()
        }
    }

    /** 只有头部列表的置灰页面逻辑 */
    private fun showOnlyHeaderListLayout() {
        // With no pager below, the app bar uses the non-intercepting behavior.
        setAppbarBehaviorIntercept(false)
        binding.viewpager.visibility = View.GONE
        binding.disableContainer.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
    }

    /**
     * A missing item or travel id is passed on as an empty string rather than skipping the status
     * check.
     */
    private val inviteMoreClickBlock: (data: SFCTravelResponse.TravelItem?) -> Unit = { data ->
        viewModel.checkTravelStatus(data?.travelInfo?.travelId ?: "", TravelStatusHandler(this, data))
    }

    private val travelItemClick: (data: SFCTravelResponse.TravelItem?) -> Unit = { data ->
        SFCChooseOrderActivity.start(activity, data?.travelInfo?.travelId ?: "")
    }

    private fun initMatchOrderList(tabList: List<TabItem>) {
        showMatchOrderListLayout()
        // Each rebuild creates a new adapter and new page fragments; each page is told its index
        // and the total tab count.
        val adapter = SimpleFragmentListAdapter(this)
        val fragments = ArrayList<Fragment>()
        tabList.forEachIndexed { index, item ->
            fragments.add(MatchOrderListFragment.newInstance(index, tabList.size, item))
        }
        adapter.setFragments(fragments)
        binding.viewpager.adapter = adapter
        // Swiping is turned off, so the page changes only through the tab layout or currentItem.
        binding.viewpager.isUserInputEnabled = false
        val defaultIndex = getDefaultCurrentItem(tabList)
        binding.viewpager.currentItem = defaultIndex
        // The tab layout is attached after currentItem is set, so it starts on the default tab.
        binding.tabLayout.setup(binding.viewpager, tabList)
    }

    /**
     * Returns the first tab marked default, or 0 if none is; for [a, b(default), c(default)] the
     * result is 1.
     */
    private fun getDefaultCurrentItem(tabList: List<TabItem>): Int {
        tabList.forEachIndexed { index, item ->
            if (item.isDefault) {
                return index
            }
        }
        return 0
    }

    /**
     * Hands the pager fragments that were already built instead of creating them on demand;
     * createFragment returns the stored instance for a position.
     */
    private class SimpleFragmentListAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        private val fragments = ArrayList<Fragment>()

        fun setFragments(fragments: List<Fragment>) {
            // Replaces the list without notifying; the caller sets the fragments before the
            // adapter is attached to the pager.
            this.fragments.clear()
            this.fragments.addAll(fragments)
        }

        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Moves the app bar to its fully collapsed offset, which is the state onAppBarOffsetChanged
     * reports as top; nothing happens when the installed behavior is not an AppBarLayout.Behavior.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeGoTopEventChanged(event: GoTopEvent) {
        val layoutParams = binding.appBar.layoutParams
        val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.topAndBottomOffset = -binding.appBar.totalScrollRange
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeRefreshOrderArea(event: RefreshOrderAreaEvent) {
        // Lets other screens ask for the location and tab checks to run again.
        refreshOrderArea()
    }

    /** ---- 容器化 ---- */
    override fun getOwnerContainer(): Fragment = this

    override fun addObserver(observer: IContainerObserver) {
        // Observers are held by the container, which is created from viewLifecycleOwner on first
        // use.
        this.containerInstance.addObserver(observer)
    }

    override fun removeObserver(observer: IContainerObserver) {
        this.containerInstance.removeObserver(observer)
    }

    override fun onTitleBarHeightChanged(height: Int) {
        // The same top margin goes to both the coordinator and the error layout so either one
        // starts below the title bar; a view whose params are not margin params is left unchanged.
        binding.coordinator.layoutParams = (binding.coordinator.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            it.topMargin = height
        }
        binding.errorLayout.root.layoutParams = (binding.errorLayout.root.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            it.topMargin = height
        }
    }

    /** ---- EventBus ---- */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishTravelSuccess(event: PublishTravelSuccessEvent) {
        // The view model decides what to refresh after a travel is published.
        viewModel.publishTravelSuccess()
    }

    /** ---- 运单状态变更 ---- */

    override fun onReceiveOrderCancel(model: OrderCancelModel) {
        // Order cancelled, order paid and travel cancelled pushes all lead to the same travel list
        // reload; the push model contents are not read.
        viewModel.refreshTravelList()
    }

    override fun onReceiveOrderPaid(model: OrderPaidModel) {
        viewModel.refreshTravelList()
    }

    override fun onReceiveTravelCancel(model: TravelCancelModel) {
        viewModel.refreshTravelList()
    }
}
