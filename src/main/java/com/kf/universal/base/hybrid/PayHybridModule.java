/*
 * Handles four named actions from a hybrid page and ends its host activity with RESULT_OK and an
 * Intent describing what was chosen: a coupon pick or cancel, a deduction payload, or a refresh
 * request. Both coupon actions store the coupon id and the best-combination flag in fields that
 * finishWithResult then packs into the result.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.hundredfiftyeightbmpamqjb;
import com.didi.onehybrid.jsbridge.hundredfiftyeightjdbox;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {

    private final String TAG = PayHybridModule.class.getSimpleName();

    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    /**
     * Stays 0 until a selectedCoupon call sets it; cancelSelectedCoupon leaves the previous value
     * in place.
     */
    private int selectBestCombination = 0;
    private String mTicketId; // 如果不选择，值为空字符串

    public PayHybridModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = "selectedCoupon")
    public void selectedCoupon(JSONObject data, hundredfiftyeightbmpamqjb callback) {
        // optString yields an empty string when coupon_id is absent, which the result reports the
        // same way as a cancel.
        mTicketId = data.optString("coupon_id");
        // optInt yields 0 when the key is absent.
        selectBestCombination = data.optInt("select_best_combination");
        finishWithResult();
    }

    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject data, hundredfiftyeightbmpamqjb callback) {
        // 不使用任何券
        mTicketId = "";
        finishWithResult();
    }

    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = "selectDeduction")
    public void selectDeduction(JSONObject data, hundredfiftyeightbmpamqjb callback) {
        Intent i = new Intent();
        // The whole request JSON is handed back as a string, unparsed.
        i.putExtra("param_change_dachejin", data.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, i);
        mHybridContainer.getActivity().finish();
    }

    @hundredfiftyeightjdbox(hundredfiftyeightyxzssxg = "refreshPayInfo")
    public void refreshPayInfo(JSONObject data, hundredfiftyeightbmpamqjb callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent i = new Intent();
        i.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, i);
        mHybridContainer.getActivity().finish();
    }

    /**
     * Shared tail of both coupon actions; setResult must run before finish() or the caller's
     * activity result would not carry the Intent.
     */
    private void finishWithResult() {
        Intent i = new Intent();
        i.putExtra("para_coupons_select", mTicketId);
        i.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, i);
        mHybridContainer.getActivity().finish();
    }
}
