/*
 * Sends sign-module analytics events through OmegaSDK: either user events tagged with the
 * passenger and city, or channel-specific bind-error events that carry an error message.
 */
package com.didi.payment.sign.keys;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.CommonParams;
import com.didi.payment.sign.sdk.open.constant.SignChannelCodes;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 *   签约模块埋点上报
 *
 */
public class SignTracker {

    public static void track(Context context,String eventName){
       track(context,eventName, new HashMap<String, Object>());
    }

    /**
     * This changes the caller's map: passenger_id and city_id are filled from the common user
     * params ("uid" and "city_id"), replacing any values already there.
     */
    public static void track(Context context,String eventName,Map<String,Object> params){
        Map baseParams = CommonParams.getUserParams(context);
        params.put(SignKeys.ParamKeys.passengerId,baseParams.get("uid"));
        params.put(SignKeys.ParamKeys.cityId,baseParams.get("city_id"));
        OmegaSDK.trackEvent(eventName,params);
    }


    /**
     * Only alipaySign, wechatSign and sdkSign pick an event; for any other channel, for example
     * quickSign 183, eventName stays null and nothing is sent.
     */
    public static void trackError(int channelId,String errorMsg){

        String eventName = null;

        switch (channelId){
            case SignChannelCodes.alipaySign:{
                eventName = SignKeys.EventNames.alipayBindError;
                break;
            }
            case SignChannelCodes.wechatSign:{
                eventName = SignKeys.EventNames.wechatBindError;
                break;
            }
            case SignChannelCodes.sdkSign:{
                eventName = SignKeys.EventNames.wechatBindError;
               break;
            }

        }

        if(!TextUtils.isEmpty(eventName)){
            Map<String, Object> errParams = new HashMap<>();
            errParams.put("errMsg",errorMsg);
            // These error events do not get the passenger and city params that track adds.
            OmegaSDK.trackEvent(eventName, "",errParams);
        }
    }
}
