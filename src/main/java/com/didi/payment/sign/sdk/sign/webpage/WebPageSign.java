/*
 * Runs a sign flow in an in-app web page. sign requests a sign result from SignModel with no
 * return url. openSignPage appends tracking query parameters to signUrl and opens it through
 * FinPayPageSDK with the token from CommonParams. waitingResult marks an opened page, so the next
 * onResume reports onSignFinished once. isAvailable always returns true.
 */
package com.didi.payment.sign.sdk.sign.webpage;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.common.CommonParams;
import com.didi.payment.sign.sdk.open.listener.SignCallback;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.SignChannel;
import com.didi.payment.sign.sdk.sign.SignModel;
import com.fin.pay.pay.FinPayPageSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebPageSign extends com.didi.payment.sign.sdk.sign.BaseSign
		implements SignChannel {

	private boolean waitingResult = false;

	public WebPageSign(Context context) {
		super(context);
		signType = 183;
	}

	@Override
	public void sign(SignParam params, final SignCallback callback) {
		this.callback = callback;
		signModel.requestSign(params.channelId, params.bindType, null,
				params.callBackParams, null, new SignModel.SignListener() {
					@Override
					public void onSuccess(SignResult signRst) {
						openSignPage(signRst);
					}

					@Override
					public void onError(int errCode, String errMsg) {
						onSignError(errCode, errMsg);
					}
				});

	}

	private void openSignPage(SignResult signRst) {
		waitingResult = true;
		String url = signRst.signUrl;
		// An empty signUrl opens nothing and calls no callback.
		if (!TextUtils.isEmpty(url)) {
			StringBuilder builder = new StringBuilder(url);
			Map<String,String> mparams = new HashMap<>();
			mparams.put("utmSource","pigApp");
			mparams.put("utmMedium","pigPay");
			mparams.put("utmCampaign","agreementPay");
			mparams.put("utmContent","paySetting");
			mparams.put("channelId","YOUR_CHANNEL_ID");
			// Each pair is appended as &key=value, with no encoding and no ? added, so the five
			// parameters extend whatever query signUrl already has. HashMap gives no fixed order,
			// so their order in the url can vary.
			Set<Map.Entry<String,String>> set = mparams.entrySet();
			for (Map.Entry<String,String> item : set){
				builder.append("&").append(item.getKey()).append("=").append(item.getValue());
			}
			// The token is read from CommonParams under key token rather than taken from the sign
			// parameters.
			FinPayPageSDK.openNativeWeb(context, builder.toString(),
					CommonParams.getStringParam(context, "token"),null);
			onSignStarted();
		}
	}

	@Override
	public void onSignStatus(int signStatus) {

	}

	@Override
	public void onResume() {
		if (waitingResult) {
			waitingResult = false;
			onSignFinished();
		}
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}
