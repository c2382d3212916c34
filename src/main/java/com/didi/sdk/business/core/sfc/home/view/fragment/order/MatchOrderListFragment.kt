/*
 * Shows one tab's list of matched orders, with a filter bar, a refresh and load-more state view,
 * and a travel tip line above the list. newInstance packs position, tab count and tab item into
 * arguments, which the lazy properties read later. The view model holds filters and addresses and
 * exposes LiveData, and initData observes it to drive dialogs, the adapter and the state view.
 * Filter picks, the city picker result, the refresh button, error retry and a position-keyed
 * broadcast all lead to viewModel.refreshList. EventBus, the home-info listener and the broadcast
 * receiver are registered while the view is created and undone in onDestroyView.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DebugLogger
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.SFCApi
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfoHolder
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentMatchOrderListBinding
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import com.didi.sdk.business.core.sfc.home.interfaces.IContextContainer
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.model.SelectItem
import com.didi.sdk.business.core.sfc.home.model.SortItem
import com.didi.sdk.business.core.sfc.home.model.TabItem
import com.didi.sdk.business.core.sfc.home.model.event.TopEvent
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadListItem
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager
import com.didi.sdk.business.core.sfc.home.util.SFCHomeInfoManager.OnHomeTravelInfoChangedListener
import com.didi.sdk.business.core.sfc.home.view.binder.ErrorRetryBinder
import com.didi.sdk.business.core.sfc.home.view.binder.HeadItemBinder
import com.didi.sdk.business.core.sfc.home.view.binder.PassengerCardBinder
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterLayout
import com.didi.sdk.business.core.sfc.home.widget.SFCFilterListDialog
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity
import com.didi.sdk.business.core.sfc.util.ContainerInstance
import com.didi.sdk.business.view.button.SecurityGrabButton
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.colorOf
import com.didi.sdk.tools.utils.ktx.drawableOf
import com.didi.sdk.tools.utils.ktx.safeFormat
import com.didi.sdk.tools.utils.ktx.stringOf
import com.sdk.poibase.model.RpcPoi
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchOrderListFragment : Fragment(), IContextContainer<Fragment>, OnHomeTravelInfoChangedListener {
    /**
     * Created on first access, which is in onCreateView, and then kept for the life of this
     * fragment object, so each later access returns the same binding.
     */
    internal val binding by lazy {
        HhSfcFragmentMatchOrderListBinding.inflate(layoutInflater)
    }

    /**
     * With a null factory producer, createViewModelLazy uses the fragment's default factory, and
     * the store comes from ViewModelStoreProvider built around this fragment.
     */
    internal val viewModel: SFCMatchOrderListViewModel by createViewModelLazy(
        SFCMatchOrderListViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        null
    )

    /**
     * Null when the fragment has no arguments, and 0 when the key is missing, so a bare fragment
     * and tab 0 look different.
     */
    internal val position by lazy { arguments?.getInt(ARGS_POSITION, 0) }

    /**
     * Nullable like position; onResume treats null as 0 when it works out the last index.
     */
    private val tabCount by lazy { arguments?.getInt(ARGS_TAB_COUNT, 0) }

    /**
     * Null when the argument is missing or is not a TabItem; every reader uses safe calls.
     */
    private val tabItem by lazy { arguments?.getSerializable(ARGS_TAB_ITEM) as? TabItem }

    /**
     * Saved when the filter bar asks for a city, then used in onActivityResult to show the picked
     * city's name.
     */
    internal var citySelectCallback: SFCFilterLayout.DisplayCallback? = null

    internal var businessAreaCallback: SFCFilterLayout.DisplayCallback? = null

    internal var countyCallback: SFCFilterLayout.DisplayCallback? = null

    /**
     * Current pick passed to the destination dialog so it can show the existing choice, and
     * cleared when the city changes.
     */
    internal var selectDestCountyPickItem: SFCSimpleListDialog.PickItem? = null

    /**
     * Set only from TopEvent; updateRefreshBtnVisible combines it with viewModel.isLoading.
     */
    private var isPlaceTop: Boolean = false

    override fun getOwnerContainer(): Fragment = this

    /**
     * Reads viewLifecycleOwner on first access, so that access must happen while a view exists,
     * and the owner captured then is kept from that point on.
     */
    private val containerInstance by lazy { ContainerInstance(viewLifecycleOwner) }

    /**
     * Built with the fragment rather than the view, so binders registered in initView attach to
     * this single adapter.
     */
    private val orderListAdapter = MultiTypeAdapter()

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra gives -1 and is ignored; for example, refreshOrderListByPosition(2)
            // refreshes only the tab whose position is 2.
            val index = intent?.getIntExtra(PARAM_SFC_MATCH_ORDER_LIST_POSITION, -1) ?: -1
            if (index < 0) {
                return
            }
            if (index == position) {
                viewModel.refreshList()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so TopEvent is only delivered while a
        // view exists.
        EventBus.getDefault().register(this)
        // initView runs before initListener, and its first use of binding inflates the layout.
        initView()
        initListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are attached here because viewLifecycleOwner is only valid once the view
        // exists.
        initData()
    }

    override fun onResume() {
        super.onResume()
        // With 3 tabs, position 0 gets the left background, 1 gets the mid and 2 gets the right; a
        // single tab always gets the mid.
        if (tabCount == 1) {
            binding.filterBg.background = drawableOf(R.drawable.hh_sfc_bg_filter_layout_mid)
        } else if (position == 0) {
            binding.filterBg.background = drawableOf(R.drawable.hh_sfc_bg_filter_layout_left)
        } else if (position == (tabCount ?: 0) - 1) {
            binding.filterBg.background = drawableOf(R.drawable.hh_sfc_bg_filter_layout_right)
        } else {
            binding.filterBg.background = drawableOf(R.drawable.hh_sfc_bg_filter_layout_mid)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Observers get every result, cancelled ones too, because this dispatch runs before the
        // result-code check.
        containerInstance.dispatchActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only the city picker's result is handled here, keyed by REQUEST_CODE_SELECT_CITY.
        if (requestCode == REQUEST_CODE_SELECT_CITY) {
            (data?.getSerializableExtra("result_city_data") as? Address)?.let { address ->
                if (viewModel.cityAddress?.name != address.name) {
                    // A city with a different name clears the destination pick and address;
                    // picking the same city name keeps them.
                    selectDestCountyPickItem = null
                    viewModel.setDestAddress(null)
                }
                // The city is stored before refreshTravelTip and refreshList, because the tip's
                // fallback and the new request both read it.
                viewModel.setCityAddress(address)
                citySelectCallback?.updateDisplay(address.name.orEmpty())
                refreshTravelTip()
                viewModel.refreshList()

                OmegaTracker.getInstance().trackEvent(
                    "hh_sfc_filter_content_ck",
                    getAllTrackAttrs(
                        "city_select",
                        address.name
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Undoes the registrations made in initListener and onCreateView.
        SFCHomeInfoManager.removeListener(this)
        BroadcastHelper.unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    override fun addObserver(observer: IContainerObserver) {
        containerInstance.addObserver(observer)
    }

    override fun removeObserver(observer: IContainerObserver) {
        containerInstance.removeObserver(observer)
    }

    override fun onCurrentAddressChanged(address: RpcPoi?) {
        // The new address is not read; the tip is rebuilt from the current view model and manager
        // state.
        refreshTravelTip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeTopEventChanged(event: TopEvent) {
        // The flag is updated before the button check, so visibility follows the latest event.
        isPlaceTop = event.isTop
        updateRefreshBtnVisible()
    }

    private fun initView() {
        // The tag includes the position, so each tab's refresh layout gets its own tag.
        binding.refreshLayout.setUniqueTag("sfc_match_order_${position}")
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = orderListAdapter.apply {
            // A retry on the error row reloads the whole list and logs the click with error_id 2.
            register(HeadListItem.Error::class.java, ErrorRetryBinder {
                viewModel.refreshList()

                OmegaTracker.getInstance().trackEvent(
                    "hh_home_error_bt_ck",
                    mapOf("page" to "sfc_home", "error_id" to 2)
                )
            })
            register(HeadListItem.Empty::class.java, HeadItemBinder())
            // The card binder takes two lambdas: the first sends a confirm request through SFCApi,
            // and the second asks the view model to check the card.
            register(
                HeadListItem.PassengerCard::class.java,
                PassengerCardBinder({ item, cheatModel ->
                    val orderId = item?.orderInfo?.orderId.orEmpty()
                    SFCApi.getInstance().service
                        .confirm(
                            ConfirmInfoHolder.Params().also { param ->
                                param.setPassengerId(item?.passengerId)
                                param.setStatus(item?.orderInfo?.status)
                                // The action comes from the shared home info manager, not from the
                                // item.
                                param.setAction(SFCHomeInfoManager.getInstance().refreshAction)
                                param.setCheatModel(cheatModel.toString())
                            }.build(orderId),
                            InviteErrorListener(this@MatchOrderListFragment)
                        )
                }, { item ->
                    val orderId = item?.orderInfo?.orderId.orEmpty()
                    // The callback gets both this fragment and the item.
                    viewModel.checkPassengerCard(orderId, PassengerCardCallback(this@MatchOrderListFragment, item))
                })
            )
        }

        binding.refreshLayout.setReboundDuration(300)

        binding.filterLayout.setTrackParams(getCommonTrackAttrs())
    }

    /**
     * Adds select_type and filter_name first, then the common keys; for example, ("city_select",
     * "X") gives four entries including page=sfc_home.
     */
    internal fun getAllTrackAttrs(selectType: String?, filterName: String?): Map<String, Any?> {
        return buildMap {
            put("select_type", selectType)
            put("filter_name", filterName)
            putAll(getCommonTrackAttrs())
        }
    }

    private fun getCommonTrackAttrs(): Map<String, String?> {
        // travel_type is null when the tab item is missing.
        return mapOf(
            "page" to "sfc_home",
            "travel_type" to tabItem?.travelType
        )
    }

    private fun initData() {
        // The tab type and filter data are set before the first refreshList, so the first request
        // uses them.
        viewModel.setTabType(tabItem?.type)
        binding.filterLayout.setData(tabItem?.selectModelList)
        viewModel.refreshList()

        viewModel.filterList.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                DebugLogger.getInstance().showToast(R.string.hh_sfc_home_filter_list_none_tip)
                return@observe
            }
            SFCFilterListDialog.show(list, AreaChangedListener(this@MatchOrderListFragment))
        }
        viewModel.destAddressList.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                DebugLogger.getInstance().showToast(R.string.hh_sfc_home_filter_list_none_tip)
                return@observe
            }
            // Each address becomes a pick item labelled with its name, or an empty label if the
            // name is null.
            val pickList = list.map {
                SFCSimpleListDialog.PickItem(it.name.orEmpty(), it)
            }
            SFCSimpleListDialog.show(
                stringOf(R.string.hh_sfc_select_dest_address_title),
                pickList,
                selectDestCountyPickItem,
                CountySelectListener(this@MatchOrderListFragment)
            )
        }
        viewModel.orderList.observe(viewLifecycleOwner) { list ->
            orderListAdapter.setItems(list ?: ArrayList<Any>())
            orderListAdapter.notifyDataSetChanged()

            // After new items arrive the grab button state is reset, and the refresh button is
            // checked again because isLoading may have changed.
            SecurityGrabButton.reset()
            updateRefreshBtnVisible()
        }
        viewModel.listState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Scrolls to the first row and resets the state view, but only when the state view
                // is not already at the top.
                1 -> {
                    if (!binding.stateView.isAtTop()) {
                        binding.recyclerView.scrollToPosition(0)
                        binding.stateView.resetState()
                    }
                }
                // The loading, error and unknown states turn load-more on, while the content and
                // empty states turn it off.
                2 -> {
                    binding.stateView.showLoading()
                    binding.stateView.setEnableLoadMore(true)
                }
                3 -> {
                    binding.stateView.showContent()
                    binding.stateView.setEnableLoadMore(false)
                }
                // Only hides the load-more footer and leaves the enabled flag as it was.
                4 -> {
                    binding.stateView.setLoadMoreVisible(false)
                }
                5 -> {
                    binding.stateView.showError()
                    binding.stateView.setEnableLoadMore(true)
                }
                6 -> {
                    binding.stateView.showEmpty()
                    binding.stateView.setEnableLoadMore(false)
                }
                7 -> {
                    // Ends the refresh with false and keeps load-more on.
                    binding.stateView.finishRefresh(false)
                    binding.stateView.setEnableLoadMore(true)
                }
                else -> {
                    binding.stateView.setEnableLoadMore(true)
                }
            }
        }
    }

    private fun initListener() {
        // A pull-to-refresh asks for page 1 and a load-more asks for page 2.
        binding.stateView.setOnRefreshListener { viewModel.loadPage(1) }
        binding.stateView.setOnLoadMoreListener { viewModel.loadPage(2) }

        binding.filterLayout.setItemClickListener(ReceiveClickListener())
        binding.filterLayout.setSelectModelResultListener(object :
            SFCFilterLayout.SelectModelResultListener {
            // City opens the picker for a result, while county and popular trigger loads in the
            // view model; other types are ignored, and each callback is kept for its result.
            override fun onSelect(selectType: String, callback: SFCFilterLayout.DisplayCallback) {
                when (selectType) {
                    "city_select" -> {
                        citySelectCallback = callback
                        SelectCityActivity.start(this@MatchOrderListFragment, REQUEST_CODE_SELECT_CITY)
                    }
                    "county_select" -> {
                        countyCallback = callback
                        viewModel.loadCountyList()
                    }
                    "popular_select" -> {
                        businessAreaCallback = callback
                        viewModel.loadPopularSelect()
                    }
                }
            }

            override fun onSelect(selectType: String, item: SortItem?) {
                // Sort and select choices take effect at once and reload the list.
                viewModel.setSortItem(item)
                viewModel.refreshList()
            }

            override fun onSelect(selectType: String, item: SelectItem?) {
                viewModel.setSelectItem(item)
                viewModel.refreshList()
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The relocation button shows once the list has scrolled more than one root
                // height; with a 1000px root, an offset of 1200 shows it and 800 hides it.
                val scrollY = recyclerView.computeVerticalScrollOffset()
                binding.relocationBtn.visibility = if (scrollY > binding.root.height) View.VISIBLE else View.GONE
            }
        })

        binding.refreshBtn.setOnClickListener {
            viewModel.refreshList()

            OmegaTracker.getInstance().trackEvent("hh_sfc_home_refresh_ck")
        }
        binding.relocationBtn.setOnClickListener {
            binding.recyclerView.smoothScrollToPosition(0)

            OmegaTracker.getInstance().trackEvent("hh_sfc_home_relocation_ck")
        }

        // Both registrations are undone in onDestroyView.
        SFCHomeInfoManager.addListener(this)
        BroadcastHelper.registerReceiver(broadcastReceiver, ACTION_SFC_MATCH_ORDER_LIST_REFRESH)
    }

    internal fun refreshTravelTip() {
        // The tip is shown only when the manager enables it and the tab type is 1 or 2; otherwise
        // it is hidden.
        if (!SFCHomeInfoManager.getInstance().isTravelTipEnabled) {
            binding.travelTip.visibility = View.GONE
            return
        }
        val tabType = tabItem?.type
        if (tabType != 1 && tabType != 2) {
            binding.travelTip.visibility = View.GONE
            return
        }

        val from = SFCHomeInfoManager.travelTipPlaceholder()
        val to: String?
        if (tabType == 1) {
            // For type 1, the target is the start address name, or else the popular_select display
            // name.
            val city = viewModel.startAddress?.name
            val defCity = tabItem?.selectModelList?.find { it.type == "popular_select" }?.displayName
            if (StringUtils.isEmpty(city)) {
                to = defCity
            } else {
                to = city
            }
        } else {
            // For type 2, the target is the destination name, then the city name, then the
            // city_select display name, or an empty string.
            val city = if (StringUtils.isEmpty(viewModel.destAddress?.name)) viewModel.cityAddress?.name else viewModel.destAddress?.name
            val defCity = tabItem?.selectModelList?.find { it.type == "city_select" }?.displayName
            if (StringUtils.isEmpty(city)) {
                to = defCity.orEmpty()
            } else {
                to = city
            }
        }

        // An empty or null tip hides the view; otherwise its text is highlighted with the primary
        // color.
        val tip = getTravelHighlightTemplateTip(from, to)
        if (!StringUtils.isEmpty(tip)) {
            binding.travelTip.visibility = View.VISIBLE
            binding.travelTip.text = StringUtils.highlight(tip, colorOf(R.color.primary_color))
        } else {
            binding.travelTip.visibility = View.GONE
        }
    }

    private fun getTravelHighlightTemplateTip(from: String?, to: String?): String? {
        // Both parts need from and to to be non-empty, and both formatted halves must be
        // non-empty, or the result is null.
        if (!StringUtils.isEmpty(from) && !StringUtils.isEmpty(to)) {
            val fromTemplate = SFCHomeInfoManager.getInstance().travelTipFromTemplate.orEmpty()
            val toTemplate = SFCHomeInfoManager.getInstance().travelTipToTemplate.orEmpty()
            // The template receives the from value wrapped in literal braces, while to is passed
            // as it is.
            val fromTip = fromTemplate.safeFormat("{$from}")
            val toTip = toTemplate.safeFormat(to)
            if (!StringUtils.isEmpty(fromTip) && !StringUtils.isEmpty(toTip)) {
                return fromTip + toTip
            }
        }
        return null
    }

    private fun updateRefreshBtnVisible() {
        // Shown only while placed top and not loading.
        binding.refreshBtn.visibility = if (isPlaceTop && !viewModel.isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARGS_POSITION = "args_position"
        private const val ARGS_TAB_COUNT = "args_tab_count"
        private const val ARGS_TAB_ITEM = "args_tab_item"

        /**
         * Matched in onActivityResult against the SelectCityActivity result.
         */
        private const val REQUEST_CODE_SELECT_CITY = 16

        private const val PARAM_SFC_MATCH_ORDER_LIST_POSITION = "param_sfc_match_order_list_position"
        private const val ACTION_SFC_MATCH_ORDER_LIST_REFRESH = "action_sfc_match_order_list_refresh"

        /**
         * These arguments are read by the lazy position, tabCount and tabItem properties.
         */
        fun newInstance(position: Int, tabCount: Int, tabItem: TabItem) = MatchOrderListFragment().apply {
            arguments = Bundle().also {
                it.putInt(ARGS_POSITION, position)
                it.putInt(ARGS_TAB_COUNT, tabCount)
                it.putSerializable(ARGS_TAB_ITEM, tabItem)
            }
        }

        fun refreshOrderListByPosition(position: Int) {
            // Every registered fragment receives this broadcast, and only the one whose position
            // matches refreshes its list.
            BroadcastHelper.sendBroadcast(ACTION_SFC_MATCH_ORDER_LIST_REFRESH, PositionIntentProvider(position))
        }
    }
}
