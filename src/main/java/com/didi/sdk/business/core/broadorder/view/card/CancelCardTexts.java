/*
 * Supplies the title, subtitle and spoken text for the passenger-cancelled order card. Each getter
 * reads the Apollo toggle "hhdriver_passenger_cancel_card_text" afresh on every call, so nothing
 * is cached here. It uses the toggle's param only when the toggle is allowed, has params and the
 * field is non-empty. Otherwise it falls back to a bundled string resource.
 */
package com.didi.sdk.business.core.broadorder.view.card;

import android.content.Context;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;

class CancelCardTexts {
    /**
     * Shared by all three getters so that they read the same toggle name.
     */
    private static ApolloToggle getCancelConfig() {
        return ApolloSdk.getToggle("hhdriver_passenger_cancel_card_text");
    }

    static String getCancelTitle(Context context) {
        ApolloToggle toggle = getCancelConfig();
        if (toggle.isAllowed()) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                String title = (String) params.getParam("title", (Object) null);
                if (!StringUtils.isEmpty((CharSequence) title)) {
                    return title;
                }
            }
        }
        // Only the title has its own fallback string; the subtitle and tts getters both fall back
        // to hh_broadorder_cancel_tips_msg.
        return context.getResources().getString(R.string.hh_broadorder_msg_order_card_cancel);
    }

    static String getCancelSubtitle(Context context) {
        ApolloToggle toggle = getCancelConfig();
        if (toggle.isAllowed()) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                // 不下发字段默认空类型
                String subTitle = (String) params.getParam("subtitle", (Object) "");
                if (!StringUtils.isEmpty((CharSequence) subTitle)) {
                    return subTitle;
                }
            }
        }
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }


    static String getCancelTts(Context context) {
        ApolloToggle toggle = getCancelConfig();
        if (toggle.isAllowed()) {
            ApolloParams params = toggle.getParams();
            if (params != null) {
                // 不下发字段默认null值
                String tts = (String) params.getParam("tts", (Object) null);
                if (!StringUtils.isEmpty((CharSequence) tts)) {
                    return tts;
                }
            }
        }
        // When unconfigured, the tts text equals the subtitle fallback.
        return context.getResources().getString(R.string.hh_broadorder_cancel_tips_msg);
    }
}
