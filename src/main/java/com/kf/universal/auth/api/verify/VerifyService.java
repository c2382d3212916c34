package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

/***
 *  账号校验接口
 */
public interface VerifyService {

    /***
     *  获取授权列表
     */
    void getChannelList(RpcService.Callback<VerifyBean> callback);

    /***
     * 授权检测
     */
    void queryChannelList(String from, String token, int unifiedProductId, boolean isNeedProtocol,int chooseChannelType, RpcService.Callback<VerifyBean> callback);

    /***
     * 获取授权跳转地址
     */
    void getBindUrl(int channel, String token, RpcService.Callback<BindUrlBean> callback);

    /***
     *校验用户身份
     */

    void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String opTypeValue, RpcService.Callback<IdentityBean> callback);

    /***
     *校验用户身份（V2接口）
     */
    void getIdentity(int from, int unifiedProductId, RpcService.Callback<IdentityBean> callback);


    //获取微信unionId
    void getUnionId(String appId, String code, RpcService.Callback<UnionIdBean> callback);

}
