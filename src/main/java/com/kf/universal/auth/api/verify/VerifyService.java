package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.hundredfiftyeightporyunzge;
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
    void getChannelList(hundredfiftyeightporyunzge.hundredfiftyeightyxzssxg_2<VerifyBean> callback);

    /***
     * 授权检测
     */
    void queryChannelList(String from, String token, int unifiedProductId, boolean isNeedProtocol,int chooseChannelType, hundredfiftyeightporyunzge.hundredfiftyeightyxzssxg_2<VerifyBean> callback);

    /***
     * 获取授权跳转地址
     */
    void getBindUrl(int channel, String token, hundredfiftyeightporyunzge.hundredfiftyeightyxzssxg_2<BindUrlBean> callback);

    /***
     *校验用户身份
     */

    void verifyIdentity(int channelId, String token, int unifiedProductId, int opType, String opTypeValue, hundredfiftyeightporyunzge.hundredfiftyeightyxzssxg_2<IdentityBean> callback);

    /***
     *校验用户身份（V2接口）
     */
    void getIdentity(int from, int unifiedProductId, hundredfiftyeightporyunzge.hundredfiftyeightyxzssxg_2<IdentityBean> callback);


    //获取微信unionId
    void getUnionId(String appId, String code, hundredfiftyeightporyunzge.hundredfiftyeightyxzssxg_2<UnionIdBean> callback);

}
