/*
 * Implements SignApi over a SignRpcApi client that is built once in the constructor. When
 * ServerConfig supplies no base url, the client falls back to SignUrls.payBaseUrl. Each call
 * starts from buildBaseParams, adds its own keys and forwards the map with the caller's callback.
 * Results therefore arrive on the main thread, as SignRpcApi declares.
 */
package com.didi.payment.sign.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.common.CommonParams;
import com.didi.payment.base.utils.ServerConfig;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.sdk.identity.DeviceIdHelper;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

public class SignService implements SignApi {

	private Context context;

	private KFSignParms signParams;

	private SignRpcApi rpc;

	public SignService(Context context, KFSignParms signParams) {
		this.context = context;
		this.signParams = signParams;
		String m_url = ServerConfig.getBaseUrl(context);
		// A null or empty configured url uses payBaseUrl. The url is fixed when the service is
		// built, so a later config change needs a new SignService.
		m_url = TextUtils.isEmpty(m_url) ? SignUrls.payBaseUrl : m_url;
		rpc = new RpcServiceFactory(context).newRpcService(SignRpcApi.class, m_url);
	}

	private static final String tripCityIdKey = "fcityid";
	private static final String channelIdKey = "channel_id";
	private static final String autoPayCloseKey = "close";
	private static final String cardCategoryKey = "cardCategory";
	private static final String checkInsuranceKey = "checkInsurance";
	private static final String authKey = "auth";

	private HashMap<String, Object> buildBaseParams() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", signParams.token);
		params.put("terminal_id", "4000");
		params.put("appversion", SystemUtil.getVersionName(context));
		params.put("datatype", "1");
		params.put("ddfp", SystemUtil.getIMEI());
		params.put("suuid", DeviceIdHelper.getSuuid());

		// the locally built map is not used; the shared base params are returned instead
		return CommonParams.getBaseParams(context);
	}

	/**
	 * 获取通道代扣签约状态
	 * 
	 * @param checkInsurance
	 *            是否检查带确保通道内的代扣状态
	 */
	@Override
	public void getSignStatus(boolean checkInsurance, int bindType,
			RpcService.Callback<SignStatus> callback) {
		HashMap<String, Object> params = buildBaseParams();
		// checkInsurance is sent as 1 or 0. The trip city is read from CommonParams under
		// trip_city_id and sent as fcityid, alongside bind_type.
		params.put(checkInsuranceKey, checkInsurance ? 1 : 0);
		params.put(tripCityIdKey, CommonParams.getParamValue(context, "trip_city_id"));
		params.put("bind_type", bindType);
		rpc.getWithholdSignInfo(params, callback);
	}

	@Override
	public void fetchSignInfo(int channelId, RpcService.Callback<SignInfo> callback) {
		HashMap<String, Object> params = buildBaseParams();
		params.put(channelIdKey, channelId);
		// The channel id goes to the setDefaultChannel endpoint under channel_id, and the reply is
		// read as SignInfo.
		rpc.setDefaultChannel(params, callback);
	}

	
	@Override
	public void setAutoPay(String cardCategory, boolean autoPayOpen,
			RpcService.Callback<BaseResponse> callback) {
		HashMap<String, Object> params = buildBaseParams();
		params.put(cardCategoryKey, cardCategory);
		// The server key means close, so the flag is inverted: autoPayOpen true sends "0" and
		// false sends "1".
		params.put(autoPayCloseKey, autoPayOpen ? "0" : "1");

		rpc.setAutoPay(params, callback);
	}
}
