/*
 * Supplies NetConfig's ParamsProvider with common request parameters and login behaviour.
 * getCommonParams builds a map from the stored KFSignParms token plus device and app fields.
 * isLoginRequired always answers true, and login navigates through PageNavigator to doLogin.
 */
package com.didi.payment.sign.server;

import android.content.Context;

import com.didi.payment.base.net.NetConfig;
import com.didi.payment.base.view.PageNavigator;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.sdk.identity.DeviceIdHelper;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;

public class SignCommonParams implements NetConfig.ParamsProvider {

	private KFSignParms signParams;

	public SignCommonParams(KFSignParms signParams) {
		this.signParams = signParams;
	}

	@Override
	public HashMap<String, Object> getCommonParams(Context context) {
		// A new map is built on each call, so callers may add keys without affecting later
		// requests.
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", signParams.token);
		params.put("lang", "zh-CN");
		params.put("suuid", DeviceIdHelper.getSuuid());
		params.put("ddfp", SystemUtil.getIMEI());
		params.put("terminal_id", "4000");
		params.put("appversion", SystemUtil.getVersionName(context));
		params.put("datatype", "1");

		return params;
	}

	@Override
	public void login(Context context) {
		PageNavigator.navigate(context, "doLogin");
	}

	@Override
	public boolean isLoginRequired(Context context) {
		return true;
	}
}
