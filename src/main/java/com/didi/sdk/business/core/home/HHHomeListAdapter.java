/*
 * Renders the home feed from a list of typed items. setData replaces the whole list,
 * getItemViewType returns each item's own type, and onCreateViewHolder maps that type to one of
 * seven holder classes. Every holder extends AbsViewHolder, which gets a full bind and can also
 * take a partial bind from a Map payload. Item is the type-and-data pair that
 * HHHomeFragment.toItems builds.
 */
package com.didi.sdk.business.core.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.growth.HomeGrowthSystemViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderJinGangWeiViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeightokridha.HomeRewardListHeaderViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.hundredfiftyeightokridha.HomeRewardWebCardViewHolder;
import com.didi.sdk.business.core.home.component.viewholder.protocol.HomePlatformRulesViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home feed: one card per item, its holder chosen by the item's type. A payload map given to
 * notifyItemChanged binds only the changed keys.
 */
public class HHHomeListAdapter extends RecyclerView.Adapter<HHHomeListAdapter.AbsViewHolder> {

    /** The card types, as the holders check them. */
    public static final int TYPE_HEADER = 0;
    /**
     * The values are not contiguous but must stay distinct. The switch in onCreateViewHolder would
     * not compile with duplicate case labels, and RecyclerView pools holders by these numbers.
     */
    public static final int TYPE_JIN_GANG = 16;
    public static final int TYPE_PLATFORM_RULES = 12;
    public static final int TYPE_HORSE_RACE_LAMP = 11;
    public static final int TYPE_REWARD_HEADER = 7;
    public static final int TYPE_REWARD_WEB_CARD = 10;
    /** The growth card ({@code HomeItemViewType}'s 7 is the reward header's here). */
    public static final int TYPE_GROWTH_SYSTEM = 17;

    /**
     * Owned by the adapter; callers change it only through setData.
     */
    private final List<HomeItemViewType.ItemData> items = new ArrayList<>();

    /**
     * The caller's elements are copied into the adapter's own list, so later changes to the
     * caller's list do not show. Each call redraws every card through notifyDataSetChanged.
     */
    public void setData(List<? extends HomeItemViewType.ItemData> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself. An item whose type has no case in
        // onCreateViewHolder makes that method throw.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public AbsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return HomeHeaderViewHolder.Companion.build(parent);
            case TYPE_JIN_GANG:
                return HomeHeaderJinGangWeiViewHolder.Companion.build(parent);
            case TYPE_HORSE_RACE_LAMP:
                return HomeHorseRaceLampViewHolder.Companion.build(LayoutInflater.from(parent.getContext()), parent);
            case TYPE_PLATFORM_RULES:
                return HomePlatformRulesViewHolder.Companion.build(parent);
            case TYPE_REWARD_HEADER:
                return HomeRewardListHeaderViewHolder.Companion.build(LayoutInflater.from(parent.getContext()), parent);
            case TYPE_REWARD_WEB_CARD:
                return HomeRewardWebCardViewHolder.Companion.build(LayoutInflater.from(parent.getContext()), parent);
            case TYPE_GROWTH_SYSTEM:
                return HomeGrowthSystemViewHolder.Companion.build(LayoutInflater.from(parent.getContext()), parent);
            // Any type without a holder ends here, for example a type of 5, and the throw stops
            // the adapter.
            default:
                throw new IllegalArgumentException("unknown home card type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull AbsViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the last payload counts. If two notifyItemChanged calls queue [map1, map2],
        // bindPartial gets only map2, and keys present only in map1 are not bound. An empty list
        // or a non-Map last payload falls back to a full bind.
        Object last = payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
        if (last instanceof Map) {
            holder.bindPartial((Map<String, Object>) last, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /** An item of the feed: its card type and the card's data. */
    public static final class Item implements HomeItemViewType.ItemData {
        private final int type;
        /**
         * Kept as Object, so each holder casts it to the model its card expects.
         */
        private final Object data;

        public Item(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public Object getData() {
            return data;
        }
    }

    public abstract static class AbsViewHolder extends RecyclerView.ViewHolder {

        public AbsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(HomeItemViewType.ItemData itemData, int position);

        /**
         * Does nothing by default, so a holder that does not override it ignores partial updates.
         */
        public void bindPartial(Map<String, Object> payloads, int position) {
        }

        /** Shows or hides the card, taking no space while hidden. */
        public void setCardVisible(boolean visible) {
            itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Delegates to setCardVisible, so a subclass that overrides setCardVisible changes this
         * too.
         */
        public void updateVisibility(boolean visible) {
            setCardVisible(visible);
        }
    }
}
