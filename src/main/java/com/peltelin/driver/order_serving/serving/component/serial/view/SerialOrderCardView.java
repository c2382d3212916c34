/*
 * Renders one serial order as a card: it inflates a fixed layout into itself, caches its child
 * views, and bindOrder copies a BroadOrder into them. Each private setter owns one area and sets
 * visibility in both branches, so a reused card shows no leftovers from an earlier order. The
 * price area is re-anchored with a fresh ConstraintSet on every bind, with margins that depend on
 * the price type.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.view.view.OrderPriceInfoAreaView;
import com.didi.sdk.business.core.broadorder.view.view.SerialOrderCardOrdinaryAreaView;
import com.didi.sdk.foundation.tools.ResourceUtils;
import com.didi.sdk.tools.utils.ForegroundUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.ITag;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

public class SerialOrderCardView extends LinearLayout {

    /**
     * Parent whose constraints are cloned, edited and reapplied in setPriceInfo.
     */
    private ConstraintLayout rootContainer;

    private NetImageView topBigTag;
    private OrderPriceInfoAreaView priceInfoView;
    private TagFlowLayout tagInfoListFlowLayout;
    private TagFlowLayout rightInfoFlowLayout;
    private SerialOrderCardOrdinaryAreaView ordinaryAreaView;

    private NetImageView orderCategoryIcon;
    private ImageView serialTagBackground;
    private KfTextView serialTagView;

    private LinearLayout additionalInfoLayout;
    private TextView additionalInfoContentView;
    private NetImageView additionalInfoIconView;

    /**
     * Used for all four corners of the additional-info background.
     */
    private static final int CORNER_RADIUS = 44;

    public SerialOrderCardView(Context context) {
        super(context);

        initView(context);
    }

    public SerialOrderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public SerialOrderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Runs from every constructor, so all cached fields are set before bindOrder is called.
     * Inflating with this as root attaches the layout to this view and returns this view, so
     * findViewById searches the new children.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hh_main_view_serial_card, this);
        rootContainer = view.findViewById(R.id.cl_root_container);
        topBigTag = view.findViewById(R.id.broad_order_top_big_tag);
        priceInfoView = view.findViewById(R.id.broad_order_show_order_price_info);
        tagInfoListFlowLayout = view.findViewById(R.id.view_tag_info_list_flowlayout);
        rightInfoFlowLayout = view.findViewById(R.id.view_right_info_flowlayout);
        ordinaryAreaView = view.findViewById(R.id.broad_order_show_order_ordinary_area);
        orderCategoryIcon = view.findViewById(R.id.broad_order_category);
        serialTagBackground = view.findViewById(R.id.serial_tag_bg);
        serialTagView = view.findViewById(R.id.serial_tag);
        additionalInfoLayout = view.findViewById(R.id.additional_info_layout);
        additionalInfoContentView = view.findViewById(R.id.additional_info_content);
        additionalInfoIconView = view.findViewById(R.id.additional_info_icon);
    }

    /**
     * broadOrder must be non-null, because every setter dereferences it.
     */
    public void bindOrder(BroadOrder broadOrder) {
        // A failed color lookup or tint is only printed, so the rest of the card still binds.
        try {
            ColorStateList colorStateList = serialTagBackground.getContext().getResources().getColorStateList(R.color.main_color_alpha_10);
            serialTagBackground.setImageTintList(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        serialTagView.setTextColor(ApiConfig.getInstance().getSerialTagTextColor());

        // The price area's top is anchored to this icon, so hiding the icon switches the price
        // area to its gone margin.
        setOrderCategoryIcon(broadOrder);
        setTopBigTag(broadOrder);
        setPriceInfo(broadOrder);
        setTagInfoListFlowList(broadOrder);
        setRightInfoFlowList(broadOrder);
        ordinaryAreaView.bindOrder(broadOrder);
        setAdditionalInfo(broadOrder);
    }

    private void setAdditionalInfo(BroadOrder broadOrder) {
        // A missing info object and empty text both hide the whole block.
        if (broadOrder.mAdditionalInfo == null || StringUtils.isEmpty(broadOrder.mAdditionalInfo.getText())) {
            additionalInfoLayout.setVisibility(View.GONE);
            return;
        }

        additionalInfoLayout.setVisibility(View.VISIBLE);
        // The same color is passed for both gradient ends, which gives a solid fill; the
        // color_FFFFFF resource is passed as the default.
        additionalInfoLayout.setBackground(ResourceUtils.applyGradient(new GradientDrawable(),
                ResourceUtils.getColor(broadOrder.mAdditionalInfo.getBackgroundColor(), com.didi.sdk.business.core.broadorder.R.color.color_FFFFFF),
                ResourceUtils.getColor(broadOrder.mAdditionalInfo.getBackgroundColor(), com.didi.sdk.business.core.broadorder.R.color.color_FFFFFF),
                GradientDrawable.Orientation.LEFT_RIGHT, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS));
        // The text goes through buildHighlightText with the highlight color, which defaults to the
        // color_FE2D21 resource.
        additionalInfoContentView.setText(StringUtils.buildHighlightText(broadOrder.mAdditionalInfo.getText(), 13,
                ResourceUtils.getColor(broadOrder.mAdditionalInfo.getHighlightColor(), com.didi.sdk.business.core.broadorder.R.color.color_FE2D21), true));

        additionalInfoContentView.setTextColor(ResourceUtils.getColor(broadOrder.mAdditionalInfo.getTextColor(), com.didi.sdk.business.core.broadorder.R.color.color_000000));

        // Each branch sets visibility, so a card reused without an icon URL hides the old image.
        if (!StringUtils.isEmpty(broadOrder.mAdditionalInfo.getIconUrl())) {
            additionalInfoIconView.setImageUrl(broadOrder.mAdditionalInfo.getIconUrl());
            additionalInfoIconView.setVisibility(View.VISIBLE);
        } else {
            additionalInfoIconView.setVisibility(View.GONE);
        }
    }

    private void setPriceInfo(BroadOrder broadOrder) {
        priceInfoView.setData(broadOrder.mPriceType, broadOrder.mPriceInfo, true);

        // clear removes every constraint on the price area, including any from the layout XML; it
        // is then pinned left to the parent and below the category icon. Without clear, old
        // constraints would remain next to the new ones.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootContainer);
        // 清除原有约束，重新建立约束
        set.clear(R.id.broad_order_show_order_price_info);
        set.connect(R.id.broad_order_show_order_price_info, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(R.id.broad_order_show_order_price_info, ConstraintSet.TOP, R.id.broad_order_category, ConstraintSet.BOTTOM);
        set.applyTo(rootContainer);

        // The layout params are read after applyTo, which has already written the new constraints
        // into them. The cast needs the parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) priceInfoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen._15_dp);

        // Example: with mPriceType 1 the top margin is _40_dp, and _60_dp when the category icon
        // is GONE. Any other type gives _15_dp and _40_dp.
        if (broadOrder.mPriceType == 1) {
            params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen._40_dp);
            params.goneTopMargin = ResourceUtils.getDimensionPixelSize(R.dimen._60_dp);
        } else {
            params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen._15_dp);
            params.goneTopMargin = ResourceUtils.getDimensionPixelSize(R.dimen._40_dp);
        }

        // Setting the params back is what makes the edited margins take effect.
        priceInfoView.setLayoutParams(params);

    }

    private void setOrderCategoryIcon(BroadOrder broadOrder) {
        if (!StringUtils.isEmpty(broadOrder.serialOrderCategoryIcon)) {
            orderCategoryIcon.setVisibility(View.VISIBLE);
            orderCategoryIcon.setImageUrl(broadOrder.serialOrderCategoryIcon);
        } else {
            orderCategoryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The tag is hidden when tagInfo is null, the URL is empty, or the host activity is destroyed;
     * in each case no image load is started.
     */
    private void setTopBigTag(final BroadOrder broadOrder) {
        String tagIconUrl = null;
        if (broadOrder.tagInfo != null) {
            tagIconUrl = broadOrder.tagInfo.tagIconUrl;
        }
        Activity activity = ResourceUtils.getActivity(this);
        if (StringUtils.isEmpty(tagIconUrl) || ForegroundUtils.isDestroyed(activity)) {
            topBigTag.setVisibility(View.GONE);
            return;
        }
        topBigTag.setVisibility(View.VISIBLE);
        topBigTag.setImageUrl(tagIconUrl);

    }

    private void setTagInfoListFlowList(BroadOrder broadOrder) {
        // A fresh list is built on each bind, so setTags always gets a non-null list, empty when
        // the order has no tags.
        List<ITag> sourceDataList = new ArrayList<>();
        if (broadOrder.tagEntities != null && !broadOrder.tagEntities.isEmpty()) {
            sourceDataList.addAll(broadOrder.tagEntities);
        }
        tagInfoListFlowLayout.setTags(sourceDataList);
    }

    private void setRightInfoFlowList(BroadOrder broadOrder) {
        // Same pattern as the tag list: a null or empty rightInfo leads to an empty list.
        List<ITag> sourceDataList = new ArrayList<>();
        if (broadOrder.rightInfo != null && !broadOrder.rightInfo.isEmpty()) {
            sourceDataList.addAll(broadOrder.rightInfo);
        }
        rightInfoFlowLayout.setTags(sourceDataList);
    }
}
