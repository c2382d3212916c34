package com.didi.payment.sign.server;

import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

/**
 * Declares the asynchronous sign-server calls whose typed results arrive through an
 * RpcService.Callback. SignService implements them by building request maps and forwarding them to
 * SignRpcApi.
 */
public interface SignApi {

	/**
	 * 获取通道代扣签约状态
	 *
	 * @param checkInsurance
	 *            是否检查带确保通道内的代扣状态
     */
	void getSignStatus(boolean checkInsurance,int bindType,
			RpcService.Callback<SignStatus> callback);

	void fetchSignInfo(int channelId, RpcService.Callback<SignInfo> callback);

	void setAutoPay(String cardCategory, boolean autoPayOpen,
			RpcService.Callback<BaseResponse> callback);
}
