/*
 * Holds typed references to the views of one inflated growth system card layout, so callers need
 * no lookups of their own. inflate creates the layout detached from any parent and hands its root
 * to bind. bind looks up each required view by id in a fixed order and builds an instance only
 * when every lookup succeeds. getRoot and getRootLayout return the same root ConstraintLayout,
 * which bind also stores as rootLayout, and a layout missing any listed id makes bind throw
 * instead of returning a partly filled binding.
 */
package com.didi.sdk.business.core.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.growth_system.GrowthSystemProgressBarView;
import com.didi.sdk.business.core.home.component.widgets.growth_system.GrowthSystemTextLabelView;
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView;
import com.didi.sdk.tools.widgets.KfButton;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * the references stay fixed for the life of the binding.
 */
public final class GrowthSystemBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout card;

@NonNull
public final KfButton closeButton;

@NonNull
public final RecyclerView cardList;

@NonNull
public final LottieAnimationView lottieView;

@NonNull
public final KfTextView nextName;

@NonNull
public final KfTextView tips;

@NonNull
public final KfButton expandButton;

@NonNull
public final ConstraintLayout head;

@NonNull
public final ConstraintLayout headBannerBg;

@NonNull
public final VerticalCarouselView headBannerVertical;

@NonNull
public final KfTextView headName;

@NonNull
public final RecyclerView headTag;

@NonNull
public final KfTextView headTime;

@NonNull
public final LinearLayout progress;

@NonNull
public final View viewInterval;

/**
 * bind sets this to the same object as rootView, so it is the layout root itself rather than a
 * child found by id.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final GrowthSystemTextLabelView stageLabel;

@NonNull
public final GrowthSystemProgressBarView stageProgress;

@Override
@NonNull
public View getRoot() {
    // Delegating to getRootLayout keeps both getters returning the one stored root; getRootLayout
    // gives it with the narrower ConstraintLayout type.
    return getRootLayout();
}

private GrowthSystemBinding(@NonNull ConstraintLayout rootView,
                @NonNull ConstraintLayout card, @NonNull KfButton closeButton,
                @NonNull RecyclerView cardList, @NonNull LottieAnimationView lottieView,
                @NonNull KfTextView nextName, @NonNull KfTextView tips,
                @NonNull KfButton expandButton, @NonNull ConstraintLayout head,
                @NonNull ConstraintLayout headBannerBg,
                @NonNull VerticalCarouselView headBannerVertical,
                @NonNull KfTextView headName, @NonNull RecyclerView headTag,
                @NonNull KfTextView headTime, @NonNull LinearLayout progress,
                @NonNull View viewInterval, @NonNull ConstraintLayout rootLayout,
                @NonNull GrowthSystemTextLabelView stageLabel,
                @NonNull GrowthSystemProgressBarView stageProgress) {
    this.rootView = rootView;
    this.card = card;
    this.closeButton = closeButton;
    this.cardList = cardList;
    this.lottieView = lottieView;
    this.nextName = nextName;
    this.tips = tips;
    this.expandButton = expandButton;
    this.head = head;
    this.headBannerBg = headBannerBg;
    this.headBannerVertical = headBannerVertical;
    this.headName = headName;
    this.headTag = headTag;
    this.headTime = headTime;
    this.progress = progress;
    this.viewInterval = viewInterval;
    this.rootLayout = rootLayout;
    this.stageLabel = stageLabel;
    this.stageProgress = stageProgress;
}

@NonNull
public ConstraintLayout getRootLayout() {
    return rootView;
}

@NonNull
public static GrowthSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached and without
    // parent-supplied layout params, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
}

@NonNull
public static GrowthSystemBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true, so it returns the
    // layout root rather than the parent; attaching happens below through addView, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.hh_home_growth_system, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static GrowthSystemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it
    int id = R.id.hh_home_growth_system_card;
    // findViewById searches rootView and its descendants; each later lookup runs only if the one
    // before found its view, so the first missing view ends the search.
    ConstraintLayout card = rootView.findViewById(id);
    if (card != null) {
    id = R.id.hh_home_growth_system_card_close_btn;
    KfButton closeButton = rootView.findViewById(id);
    if (closeButton != null) {
    id = R.id.hh_home_growth_system_card_list;
    RecyclerView cardList = rootView.findViewById(id);
    if (cardList != null) {
    id = R.id.hh_home_growth_system_card_lottie;
    LottieAnimationView lottieView = rootView.findViewById(id);
    if (lottieView != null) {
    id = R.id.hh_home_growth_system_card_next_name;
    KfTextView nextName = rootView.findViewById(id);
    if (nextName != null) {
    id = R.id.hh_home_growth_system_card_tips;
    KfTextView tips = rootView.findViewById(id);
    if (tips != null) {
    id = R.id.hh_home_growth_system_expand_btn;
    KfButton expandButton = rootView.findViewById(id);
    if (expandButton != null) {
    id = R.id.hh_home_growth_system_head;
    ConstraintLayout head = rootView.findViewById(id);
    if (head != null) {
    id = R.id.hh_home_growth_system_head_banner_bg;
    ConstraintLayout headBannerBg = rootView.findViewById(id);
    if (headBannerBg != null) {
    id = R.id.hh_home_growth_system_head_banner_vertical;
    VerticalCarouselView headBannerVertical = rootView.findViewById(id);
    if (headBannerVertical != null) {
    id = R.id.hh_home_growth_system_head_name;
    KfTextView headName = rootView.findViewById(id);
    if (headName != null) {
    id = R.id.hh_home_growth_system_head_tag;
    RecyclerView headTag = rootView.findViewById(id);
    if (headTag != null) {
    id = R.id.hh_home_growth_system_head_time;
    KfTextView headTime = rootView.findViewById(id);
    if (headTime != null) {
    id = R.id.hh_home_growth_system_progress;
    LinearLayout progress = rootView.findViewById(id);
    if (progress != null) {
    id = R.id.hh_home_growth_system_view_interval;
    View viewInterval = rootView.findViewById(id);
    if (viewInterval != null) {
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here, after the first fifteen lookups have passed.
        ConstraintLayout root = (ConstraintLayout) rootView;
        id = R.id.stageLabelLayout;
        GrowthSystemTextLabelView stageLabel = rootView.findViewById(id);
        if (stageLabel != null) {
            id = R.id.stageProgressView;
            GrowthSystemProgressBarView stageProgress = rootView.findViewById(id);
            if (stageProgress != null) {
                // root is passed twice, as rootView and as rootLayout, so both fields refer to the
                // same view.
                return new GrowthSystemBinding(root, card, closeButton,
                        cardList, lottieView, nextName, tips, expandButton, head, headBannerBg,
                        headBannerVertical, headName, headTag, headTime, progress, viewInterval,
                        root, stageLabel, stageProgress);
            }
        }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }

    // Reached only when a lookup returned null, and id still holds that lookup's id; for example,
    // if headTag is missing, id was last set to hh_home_growth_system_head_tag, the nesting stops
    // at its check, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
