/*
 * Resolves the title, subtitle and tts text for the strived order card, following the same lookup
 * pattern as the cancel card. Each getter reads the Apollo toggle "hhdriver_strived_card_text" on
 * every call. It returns a non-empty remote field when the toggle is allowed and has params. Each
 * remote value it uses is written to ApiLogger; resource fallbacks are not logged.
 */
package com.didi.sdk.business.core.broadorder.view.card;

import android.content.Context;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;

class StrivedCardTexts {
    /**
     * Each log line is this prefix plus the field name and value, e.g. "BroadOrderStrivedApollo ->
     * title: " followed by the configured title.
     */
    private static final String TAG = "BroadOrderStrivedApollo -> ";

    private static ApolloToggle getStrivedConfig() {
        return ApolloSdk.getToggle("hhdriver_strived_card_text");
    }

    static String getStrivedTitle(Context context) {
        ApolloToggle toggle = getStrivedConfig();
        if (toggle.isAllowed()) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                String title = (String) params.getParam("title", (Object) null);
                if (!StringUtils.isEmpty((CharSequence) title)) {
                    ApiLogger.getLogger().log(TAG + "title: " + title);
                    return title;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_msg_order_card_strived);
    }

    static String getStrivedSubtitle(Context context) {
        ApolloToggle toggle = getStrivedConfig();
        if (toggle.isAllowed()) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                // The "" default and a missing field both fail the isEmpty check, so this path
                // ends the same way as the null default used for title and tts.
                String subTitle = (String) params.getParam("subtitle", (Object) "");
                if (!StringUtils.isEmpty((CharSequence) subTitle)) {
                    ApiLogger.getLogger().log(TAG + "subTitle: " + subTitle);
                    return subTitle;
                }
            }
        }
        // The subtitle and tts fall back to the cancel tips message, the same resource the cancel
        // card uses; only the title has a strived-specific string.
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }

    static String getStrivedTts(Context context) {
        ApolloToggle toggle = getStrivedConfig();
        if (toggle.isAllowed()) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                String tts = (String) params.getParam("tts", (Object) null);
                if (!StringUtils.isEmpty((CharSequence) tts)) {
                    ApiLogger.getLogger().log(TAG + "tts: " + tts);
                    return tts;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }

}
