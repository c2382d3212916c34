/*
 * Runs a withholding-sign flow through an external app. sign stores the callback on the BaseSign
 * field and asks SignModel for a sign result. On success, openAliPay launches the returned
 * newSignUrl as a VIEW intent; server errors go straight to onSignError. waitingResult is set when
 * the launch step begins and cleared in onResume, so the first resume after that step reports
 * onSignFinished exactly once.
 */
package com.didi.payment.sign.sdk.sign.alipay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.listener.SignCallback;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.SignChannel;
import com.didi.payment.sign.sdk.sign.SignModel;
import com.didi.payment.sign.utils.LogUtil;
import com.didi.payment.sign.utils.PackageUtil;

import org.json.JSONObject;

public class AlipaySign extends com.didi.payment.sign.sdk.sign.BaseSign implements SignChannel {

	private boolean waitingResult = false;

	public AlipaySign(Context context) {
		super(context);
		signType = 134;
	}

	@Override
	public void sign(SignParam params, final SignCallback callback) {
		this.callback = callback;
		// the return url is only passed along for web binding (bind type 13)
		String returnUrl = params.bindType == 13 ? params.returnUrl : null;
		signModel.requestSign(params.channelId, params.bindType, null,
				params.callBackParams, returnUrl, new SignModel.SignListener() {
					@Override
					public void onSuccess(SignResult signRst) {
						openAliPay(signRst);
					}

					@Override
					public void onError(int errCode, String errMsg) {
						onSignError(errCode, errMsg);
					}
				});

	}

	private void openAliPay(SignResult signRst) {
		waitingResult = true;
		// When the app is missing, downLoadUrl is wrapped as a JSON object under key url and
		// passed with code -6, so the caller can offer the download. If building the JSON throws,
		// data stays null.
		if (!isAvailable()) {
			String msg=context.getString(R.string.paymethod_dialog_alipay_not_install);
			String data=null;
			try {
				JSONObject obj=new JSONObject();
				obj.put("url",signRst.downLoadUrl);
				data=obj.toString();
			}catch (Exception e){
				e.printStackTrace();
			}
			onFailure(-6, msg,data);
			return;
		}

		// A null context, an empty newSignUrl or an exception from startActivity is only logged.
		// onSignStarted is reached only after the activity has started.
		if (context != null && !TextUtils.isEmpty(signRst.newSignUrl)) {
			try {
				Uri uri = Uri.parse(signRst.newSignUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				LogUtil.fi("AliPay", "Ali sign signUrl = " + signRst.newSignUrl);
				onSignStarted();
			} catch (Exception e) {
				LogUtil.fi("AliPay", "Ali sign failure");
			}
		} else {
			LogUtil.fi("AliPay", "Ali sign failure");
		}
	}

	@Override
	public boolean isAvailable() {
		if (context == null) {
			return false;
		}
		boolean isInstalled = PackageUtil.isInstalled(context,
				"com.eg.android.AlipayGphone");

		LogUtil.fi("AliPay", "Ali isAppInstalled = " + isInstalled);

		return isInstalled;
	}

	@Override
	public void onSignStatus(int signStatus) {

	}

	@Override
	public void onResume() {
		// Clearing the flag before onSignFinished keeps a second resume from reporting again.
		if (waitingResult) {
			waitingResult = false;
			onSignFinished();
		}
	}
}
