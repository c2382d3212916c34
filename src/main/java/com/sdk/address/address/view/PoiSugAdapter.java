/*
 * Backs a list of POI suggestions. setData stores the POI list, a recommendation flag and a type.
 * getView binds each RpcPoi into a recycled row showing its name, first tag, logo, business
 * district, highlighted address, distance and sub-POIs, inside a sweep view with a delete button.
 * Taps on a row or a sub-POI go to one OnItemActionListener with the row position and a sub index,
 * which is -1 for the row itself. Delete taps go to OnPoiDeleteListener, and removePoi drops the
 * item and refreshes. As a scroll listener, it hides the soft keyboard once scrolling starts.
 * setData does not notify the list of the change.
 */
package com.sdk.address.address.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.address.R;
import com.sdk.address.address.widget.SubPoiView;
import com.sdk.address.address.widget.SweepView;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.address.util.DisplayUtil;
import com.sdk.address.util.ScreenUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfoTag;
import com.sdk.poibase.model.poi.AddressAttribute;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;
import java.util.List;

/**
 * Also implements OnScrollListener, so the same instance can be registered on the list to hide the
 * keyboard.
 */
public class PoiSugAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener {

    private final Context context;
    /**
     * Gap of 10dp in pixels, subtracted after the tag when getMaxNameWidth sizes the name.
     */
    private int padding = 0;
    private boolean isHighDensity = false;
    /**
     * Appended to each logo URL prefix; the constructor switches it to _3x on high-density
     * screens.
     */
    private String logoSuffix = "_2x";
    /**
     * isRecSug and recSug are passed back unchanged with every tap, so the listener knows which
     * kind of list the tap came from.
     */
    private boolean isRecSug = false;
    private ArrayList<RpcPoi> pois;
    private RpcRecSug.RecSugType recSug;
    private OnItemActionListener actionListener;

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }


    public interface OnItemActionListener {
        void onItemAction(boolean isRecSug, RpcPoi poi, RpcRecSug.RecSugType recSugType, int poiPosition,
                         int subPoiPosition);
    }

    private static final int DEFAULT_SIZE = 78;
    private OnPoiDeleteListener deleteListener;

    public PoiSugAdapter(Context context) {
        this.context = context;
        this.padding = DisplayUtil.dpToPx(context, 10.0F);
        isHighDensity = ScreenUtil.isHighDensity(context);
        if (isHighDensity) {
            logoSuffix = "_3x";
        }
    }

    public void setData(boolean isRecSug, ArrayList<RpcPoi> pois, RpcRecSug.RecSugType recSug) {
        this.isRecSug = isRecSug;
        this.pois = pois;
        this.recSug = recSug;
    }

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context context = parent.getContext();
        // Child views are looked up once, when a row is first inflated, and cached in a ViewHolder
        // stored as the row's tag; recycled rows read it back from getTag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.poi_one_address_address_item, parent, false);
            holder = new ViewHolder();
            holder.deleteView = convertView.findViewById(R.id.button_delete);
            holder.iconView = (ImageView) convertView.findViewById(R.id.sug_icon);
            holder.layoutTitle = (ViewGroup) convertView.findViewById(R.id.layout_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.sug_name);
            holder.districtView = (TextView) convertView.findViewById(R.id.sug_district);
            holder.addressView = (TextView) convertView.findViewById(R.id.sug_addr);
            holder.tagView = (TextView) convertView.findViewById(R.id.cf_tag);
            holder.distanceView = (TextView) convertView.findViewById(R.id.sug_distance);
            holder.subPoiView = (com.sdk.address.address.widget.SubPoiView) convertView.findViewById(R.id.view_subpoi);
            holder.sweepView = convertView.findViewById(R.id.sweep_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RpcPoi poi = getPoi(position);
        // A null POI or a null base_info skips all binding below.
        if (poi != null && poi.base_info != null) {
            holder.nameView.setText(poi.base_info.displayname);
            // Only the first entry of poi_tag is shown; a null first entry hides the tag, as an
            // empty or missing list does.
            if (poi.base_info.poi_tag != null && poi.base_info.poi_tag.size() > 0) {
                RpcPoiBaseInfoTag poiBaseInfoTag = poi.base_info.poi_tag.get(0);
                if (poiBaseInfoTag != null) {
                    holder.tagView.setText(poiBaseInfoTag.name);
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            if (poi.extend_info != null) {
                // The logo URL is the server prefix plus the density suffix, so a prefix of "icon"
                // gives "icon_2x", or "icon_3x" on a high-density screen. The thumbtack drawable
                // shows while the image loads and when loading fails.
                String url = poi.extend_info.pre_logo_url + this.logoSuffix;
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .placeholder(R.drawable.poi_one_address_thumbtack)
                        .error(R.drawable.poi_one_address_thumbtack)
                        .into(holder.iconView);
            }
            // Listeners are replaced on every bind. The delete handler reads pois at click time
            // and checks that the index still exists, because the list may have shrunk through
            // removePoi.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        if (pois != null && pois.size() > position) {
                            deleteListener.onDelete(pois.get(position));
                        }
                    }
                }
            });
            // Only a pointOpType of exactly "1" makes the sweep view expandable; a null
            // extend_info or any other value turns it off.
            if (poi.extend_info != null && "1".equals(poi.extend_info.pointOpType)) {
                holder.sweepView.setExpandable(true);
            } else {
                holder.sweepView.setExpandable(false);
            }
            // A tap on the row reports the POI bound here with -1 as the sub-POI index.
            holder.sweepView.setDragClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onItemAction(isRecSug, poi, recSug, position, -1);
                    }
                }
            });
            if (poi.extend_info != null
                    && !TextUtils.isEmpty(poi.extend_info.business_district)) {
                holder.districtView.setText(poi.extend_info.business_district);
                // A non-empty district gets 6dp of right padding; otherwise the padding is cleared
                // so a recycled row does not keep it.
                holder.districtView.setPadding(0, 0, DisplayUtil.dpToPx(this.context, 6.0F), 0);
            } else {
                holder.districtView.setText("");
                holder.districtView.setPadding(0, 0, 0, 0);
            }
            List<AddressAttribute> addrAttrList = null;
            if (poi.extend_info != null) {
                addrAttrList = poi.extend_info.address_attribute;
            }
            String srcAddr = poi.base_info.address;
            // Each address_attribute colours the range from location up to location+length; for
            // example, location 3 and length 4 colour characters 3 to 6. If any range does not fit
            // the address and setSpan throws, the catch shows the plain address instead.
            if (addrAttrList != null && !addrAttrList.isEmpty()) {
                try {
                    SpannableString spanner = new SpannableString(srcAddr);
                    for (AddressAttribute item : addrAttrList) {
                        spanner.setSpan(new ForegroundColorSpan(Color.parseColor("#7F00FF")), item.location,
                                item.location + item.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.addressView.setText(spanner);
                } catch (Exception e) {
                    holder.addressView.setText(srcAddr);
                }
            } else {
                holder.addressView.setText(srcAddr);
            }
            // Distance shows only when it is present and there is also a district or an address to
            // go with it.
            if (poi.extend_info != null && !TextUtils.isEmpty(poi.extend_info.distance) &&
                    (!TextUtils.isEmpty(poi.extend_info.business_district) || !TextUtils.isEmpty(srcAddr))) {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText(poi.extend_info.distance);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
            holder.subPoiView.setData(poi.getSubPoiList());
            holder.subPoiView.setOnItemClickLister(new SubPoiView.OnItemClickListener() {

                @Override
                public void onItemClick(RpcPoi poi, int subPosition) {
                    if (actionListener != null) {
                        // The parameter poi here is the tapped sub-POI, not the row's POI. Its
                        // displayname is overwritten with fullname when fullname is non-empty, and
                        // this changes that object before it is reported.
                        if (poi != null && !TextUtils.isEmpty(poi.base_info.fullname)) {
                            poi.base_info.displayname = poi.base_info.fullname;
                        }
                        actionListener.onItemAction(isRecSug, poi, recSug, position, subPosition);
                    }
                }
            });
            // The name width can only be capped after the title row has been laid out and its
            // children have real widths.
            limitTitleWidth(holder);
        }
        return convertView;
    }

    /**
     * Registers a one-shot listener that removes itself on the first layout change and then sets
     * the name's max width. For example, a 900px title with a 120px tag, 30px padding and a 150px
     * distance caps the name at 600px.
     */
    private void limitTitleWidth(ViewHolder holder) {
        final ViewHolder finalHolder = holder;
        holder.layoutTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                finalHolder.layoutTitle.removeOnLayoutChangeListener(this);
                finalHolder.nameView.setMaxWidth(finalHolder.getMaxNameWidth());
            }
        });
    }

    @Override
    public int getCount() {
        // The count follows the list given to setData, which removePoi edits in place.
        return CollectionUtil.size(this.pois);
    }

    /**
     * Returns null when the list is empty or missing; otherwise it indexes directly, so the
     * position must be below getCount.
     */
    public RpcPoi getPoi(int position) {
        if (!CollectionUtil.isEmpty(this.pois)) {
            return this.pois.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when removePoi drops an earlier item.
        return position;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Any non-idle state, whether touch scrolling or a fling, hides the soft keyboard from the
        // list's window.
        if (scrollState != SCROLL_STATE_IDLE) {
            InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil
                    .getSystemService(context, Context.INPUT_METHOD_SERVICE);
            // hide keyboard
            inputMethodManager.hideSoftInputFromWindow(absListView.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    public void setDeleteListener(OnPoiDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Removes the first equal element from the list passed to setData, so the caller's list
     * changes too, then redraws the rows; a null POI is ignored.
     */
    public void removePoi(RpcPoi poi) {
        if (poi == null) {
            return;
        }
        this.pois.remove(poi);
        notifyDataSetChanged();
    }

    /**
     * Non-static, so getMaxNameWidth can read the adapter's padding field.
     */
    private class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView districtView;
        public TextView addressView;
        public TextView tagView;
        public TextView distanceView;
        public TextView deleteView;
        public com.sdk.address.address.widget.SubPoiView subPoiView;
        public ViewGroup layoutTitle;
        public SweepView sweepView;

        public int getMaxNameWidth() {
            return layoutTitle.getWidth() - (tagView.getWidth() + padding) - distanceView.getWidth();
        }
    }

    /**
     * Implemented by the screen to handle a delete tap; the adapter only reports the item and
     * removes nothing itself.
     */
    public interface OnPoiDeleteListener {
        void onDelete(RpcPoi poi);
    }
}
