/*
 * Shows the home feed in a RecyclerView and fills it from the home index request; toItems turns
 * each answer into cards for HHHomeListAdapter. onViewCreated registers for HomeCommandSender so
 * that command 32 refetches the data. It also attaches HomeFragmentManager's page to the feed and
 * connects the side-bar drawer to a back callback whose enabled flag the drawer's listener sets.
 * The centre-dialog manager is attached in onResume and detached in onPause. onDestroyView undoes
 * the command registration, the page attachment and the side bar.
 */
package com.didi.sdk.business.core.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.core.home.api.HomeFragmentManager;
import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.business.core.home.api.HomeManager;
import com.didi.sdk.business.core.home.component.widgets.banner.HomeCenterDialogManager;
import com.didi.sdk.business.core.home.component.widgets.sidebar.HomeDrawerFragmentHolder;
import com.didi.sdk.business.core.home.component.widgets.sidebar.SideBarDrawerController;
import com.didi.sdk.business.core.home.model.HomeDIndexResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home page: the feed of cards from the home index, reloaded on the home command 32; the
 * centre dialogs of push 991003 show over it.
 * Its entry opens the side bar (the index's tools); back closes it.
 */
public class HHHomeFragment extends Fragment {

    private final HHHomeListAdapter adapter = new HHHomeListAdapter();
    /**
     * Held in a field so that unregister gets the same lambda instance that register added. A new
     * lambda would not equal the stored one and would stay in the set.
     */
    private final Function1<Integer, Unit> commandReceiver = command -> {
        // Every other command, such as 4, falls through and does nothing here.
        if (command == HomeCommandSender.CMD_REQUEST_HOME_DATA) {
            requestHomeData();
        }
        return Unit.INSTANCE;
    };
    private SideBarDrawerController sideBar;
    /**
     * Starts disabled so back presses reach other handlers until the drawer's listener enables it.
     * sideBar is assigned in onViewCreated before this callback is added to the dispatcher.
     */
    private final OnBackPressedCallback sideBarBack = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            sideBar.handleBackPressed();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hh_home_fragment_home, container, false);
        RecyclerView list = root.findViewById(R.id.hh_home_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        HomeCommandSender.INSTANCE.register(commandReceiver);
        // Attached before the first request, because that request's answer sets the SFC info that
        // HomeFragmentManager observes.
        HomeFragmentManager.getInstance().attach(this, view.findViewById(R.id.home_feed));
        requestHomeData();
        sideBar = new SideBarDrawerController(requireActivity(), view.findViewById(R.id.home_drawer_layout), view.findViewById(R.id.home_drawer_content));
        sideBar.setListener(sideBarBack::setEnabled);
        // Registered against the view lifecycle owner, so the dispatcher drops this callback when
        // the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), sideBarBack);
        view.findViewById(R.id.hh_home_side_bar_entry).setOnClickListener(v -> sideBar.open());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on every resume and detached on every pause, so the centre-dialog manager holds
        // the activity only while this fragment is resumed.
        HomeCenterDialogManager.attach(requireActivity());
    }

    @Override
    public void onPause() {
        HomeCenterDialogManager.detach(requireActivity());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        HomeCommandSender.INSTANCE.unregister(commandReceiver);
        HomeFragmentManager.getInstance().detach(this);
        sideBar.release();
        super.onDestroyView();
    }

    /**
     * Sends the app version and company id from ApiConfig. The true argument makes the request
     * carry the token.
     */
    private void requestHomeData() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_version", ApiConfig.getInstance().getAppVersion());
        params.put("company_id", ApiConfig.getInstance().getCompanyId());
        HomeIndexRequest.getHomeIndex(new NetRequestCallback<HomeDIndexResponse>() {
            @Override
            public void onReceiveResponse(String id, HomeDIndexResponse response) {
                // Saved even when the view is gone. A missing response or data block saves null.
                HomeDrawerFragmentHolder.save(response == null || response.getData() == null ? null : response.getData().getSideBarInfo());
                // The feed and the SFC info change only while the view exists, since an answer can
                // come back after onDestroyView.
                if (getView() != null) {
                    HomeManager.getInstance().setSFCInfoData(response == null || response.getData() == null ? null : response.getData().getSfcInfo());
                    // A null response gives toItems null, which returns an empty list and so
                    // clears the feed.
                    adapter.setData(toItems(response == null ? null : response.getData()));
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // On error only errno and errmsg are logged, or null when there is no error
                // response. The feed keeps its last cards.
                ApiLogger.getInstance().warn("home index failed: "
                        + (response == null ? null : response.getErrno() + " " + response.getErrmsg()));
            }
        }, true, params);
    }

    /** The cards in feed order; a part the answer leaves out has no card. */
    static List<HomeItemViewType.ItemData> toItems(@Nullable HomeDIndexResponse.Data data) {
        // Cards are appended in a fixed order: header, JinGang, growth, banner, rules. For
        // example, data with a header and banners but an empty JinGang list yields two items:
        // TYPE_HEADER (0), then TYPE_HORSE_RACE_LAMP (11).
        List<HomeItemViewType.ItemData> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        if (data.getHeader() != null) {
            items.add(new HHHomeListAdapter.Item(HHHomeListAdapter.TYPE_HEADER, data.getHeader()));
        }
        // The three list-backed parts need a non-empty list. The header and the growth centre only
        // need to be non-null.
        if (data.getJinGang() != null && data.getJinGang().getItems() != null && !data.getJinGang().getItems().isEmpty()) {
            items.add(new HHHomeListAdapter.Item(HHHomeListAdapter.TYPE_JIN_GANG, data.getJinGang()));
        }
        if (data.getGrowthCenter() != null) {
            items.add(new HHHomeListAdapter.Item(HHHomeListAdapter.TYPE_GROWTH_SYSTEM, data.getGrowthCenter()));
        }
        if (data.getBannerInfo() != null && data.getBannerInfo().getBanners() != null && !data.getBannerInfo().getBanners().isEmpty()) {
            items.add(new HHHomeListAdapter.Item(HHHomeListAdapter.TYPE_HORSE_RACE_LAMP, data.getBannerInfo()));
        }
        if (data.getServInfo() != null && data.getServInfo().getRules() != null && !data.getServInfo().getRules().isEmpty()) {
            items.add(new HHHomeListAdapter.Item(HHHomeListAdapter.TYPE_PLATFORM_RULES, data.getServInfo()));
        }
        return items;
    }
}
