/*
 * Turns a click on a home message into navigation. handleMsgClick takes a URL and a type code from
 * the clicked region of the HomeMsg. If there is a URL, it opens it as an applet page or an H5
 * page. If there is none, it passes the type to dispatchByType, which maps codes to settings, the
 * message box, an order page, extended-message handling, the personal-info H5 page, a mode toggle
 * or a token-tagged H5 page. The class keeps no state: every method is static and reads only its
 * arguments and shared service singletons.
 */
package com.didi.sdk.business.core.msg.msgbox.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppletNavigator;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.ExtendMsgService;
import com.didi.sdk.business.api.H5Navigator;
import com.didi.sdk.business.api.H5Params;
import com.didi.sdk.business.api.UrlProvider;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.modesettings.api.ModeSettings;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.setting.api.SettingApi;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.foundation.util.DigestUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class MsgClickRouter
{
    /**
     * Type codes compared against the type chosen in handleMsgClick; only the codes named in
     * dispatchByType and openUrl change what happens.
     */
    public static final  int    TYPE_ORDER_JUMP         = 99;
    public static final  int    TYPE_MSG_BOX            = 8;
    public static final  int    TYPE_SETTING            = 7;
    public static final  int    TYPE_MODIFY_PERSON_INFO = 11;
    public static final  int    TYPE_OPEN_URL           = 18;
    public static final  int    TYPE_HOME_ACTION        = 15;
    public static final  int    TYPE_EXTEND_SHARE       = 1001;
    public static final  String EXTRA_OID               = "oid";
    public static final  String EXTRA_TYPE              = "type";
    public static final  int TYPE_EXTEND_SHARE_ALT = 1001;
    public static final  int TYPE_RESERVED_0       = 0;
    public static final  int TYPE_RESERVED_1A       = 1;
    public static final  int TYPE_RESERVED_2A       = 2;
    public static final  int TYPE_RESERVED_3B       = 3;
    private static final int TYPE_RESERVED_1       = 1;
    public static final  int TYPE_RESERVED_2B       = 2;
    public static final  int TYPE_RESERVED_3       = 3;
    public static final  int TYPE_RESERVED_4        = 4;
    public static final  int TYPE_RESERVED_5       = 5;
    public static final  int TYPE_RESERVED_6       = 6;
    public static final  int TYPE_RESERVED_9        = 9;
    public static final  int TYPE_RESERVED_1C       = 1;
    public static final  int TYPE_RESERVED_10       = 10;
    public static final  int TYPE_RESERVED_13       = 13;
    public static final  int TYPE_RESERVED_14        = 14;
    public static final  int TYPE_RESERVED_16       = 16;

    /**
     * Static-only helper, so no instances are created.
     */
    private MsgClickRouter() {

    }

    /**
     * 根据点击位置（1：操作按钮，2：底部，3：消息体）解析跳转地址并打开
     */
    public static void handleMsgClick(Context c, HomeMsg data, int clickMode) {
        // A null message ends the click silently.
        if (data == null) {
            return;
        }
        String url = "";
        int type = data.mPortalType;
        // Modes 1 and 2 take both URL and type from their own sub-object, and a null button or
        // bottom makes the type 0, which dispatchByType ignores. Any clickMode other than 1 to 3
        // keeps the empty URL and the portal type, so it dispatches on mPortalType.
        if (clickMode == 1) {
            if (data.mActionButton != null &&
                    !StringUtils.isEmpty(data.mActionButton.mUrl)) {
                url = data.mActionButton.mUrl;
            }
            if (data.mActionButton != null) {
                type = data.mActionButton.mType;
            } else {
                type = 0;
            }

        } else if (clickMode == 2) {
            if (data.mBottom != null &&
                    !StringUtils.isEmpty(data.mBottom.mUrl)) {
                url = data.mBottom.mUrl;
            }

            if (data.mBottom != null) {
                type = data.mBottom.mType;
            } else {
                type = 0;
            }
        } else if (clickMode == 3) {
            url = data.mPortalUrl;
            type = data.mPortalType;
        }

        // Example: a button URL with type 18 opens through AppletNavigator; the same URL with type
        // 7 goes to openUrl as H5; an empty URL with type 7 opens settings.
        if (!TextUtils.isEmpty(url)) {
            if (type == TYPE_OPEN_URL) {
                AppletNavigator.getInstance().open(Uri.parse(url));
            } else {
                openUrl(url, type, data);
            }
        } else {
            dispatchByType(c, type, data);
        }
    }

    public static void dispatchByType(Context context, int type, HomeMsg data) {
        // Both context and data must be non-null; codes with no case, including 0, do nothing.
        if (data == null || context == null) {
            return;
        }

        switch (type) {
            case TYPE_SETTING:
                SettingApi.getInstance().open(context);
                break;
            case TYPE_MSG_BOX:
                openMsgBox(context, data.mMsgId);
                break;
            case TYPE_ORDER_JUMP:
                openOrderPage(context, data);
                break;
            case TYPE_EXTEND_SHARE:
                openExtendMsg(data);
                break;
            case TYPE_MODIFY_PERSON_INFO:
                openModifyPersonInfo(context);
                break;
            case TYPE_HOME_ACTION:
                ModeSettings.getInstance().toggleMode();
                break;
            case TYPE_RESERVED_16:
                // Code 16 opens the portal URL with the token query; an empty portal URL makes
                // openUrl return without opening anything.
                openUrl(data.mPortalUrl, TYPE_RESERVED_16, data);
                break;
            default:
                break;
        }
    }

    public static void openOrderPage(Context context, HomeMsg data) {
        try {
            // mExtendValue is read as JSON into OrderJump; malformed JSON or any other exception
            // is swallowed, so a bad payload opens nothing.
            HomeMsg.OrderJump orderJump = new Gson().fromJson(data.mExtendValue, HomeMsg.OrderJump.class);
            if (orderJump != null && orderJump.isValid()) {
                openTripOrder(context, orderJump.orderId, orderJump.travelId, orderJump.jumpType);
            }
        } catch (Exception e) {

        }
    }

    public static void openTripOrder(Context context, String orderId, String travelId, int jumpTab) {
        // The order opens through the serving manager's order navigator only with a non-empty
        // order id, and travelId is passed on as given.
        if(!StringUtils.isEmpty(orderId)){
            ServingManager.getInstance().getOrderNavigator().openOrder(orderId, travelId, true, null);
        }
    }

    public static void openMsgBox(Context context, String idx) {
        if (context == null) {
            return;
        }
        Intent it = new Intent(context, MsgBoxActivity.class);
        // The message id reaches MsgBoxActivity under the extra key "idx".
        it.putExtra("idx", idx);
        context.startActivity(it);
    }

    /**
     * 跳转个人信息完善界面的H5
     */
    public static void openModifyPersonInfo(Context context) {
        if (context == null) {
            return;
        }
        // The page URL comes from UrlProvider and the title from a string resource.
        H5Navigator.getInstance().open(context, UrlProvider.getInstance().getUrls().getPersonInfoUrl(), context.getString(R.string.hh_msg_modify_person_info));
    }


    public static void openExtendMsg(HomeMsg msg) {
        // The raw extend value string goes to ExtendMsgService unchanged; msg must be non-null,
        // which dispatchByType checks before calling.
        ExtendMsgService.getInstance().handle(msg.mExtendValue);
    }

    /**
     * 打开h5页面
     * 对动态链接作相应处理
     */
    public static void openUrl(String url, int type, final HomeMsg msg) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // msg must be non-null because its title is read, and pages open with the application
        // context rather than a caller's. Types other than 16 take their title bar setting from
        // isShowH5TitleBar.
        if (TYPE_RESERVED_16 != type) {
            H5Navigator.getInstance().open(AppContextProvider.getInstance().getContext(), url,
                    new H5Params.Builder.Options().setTitle(msg.mTitle).setShowTitleBar(isShowH5TitleBar(msg)).build());
        } else {
            String q = null;
            // For code 16 the query is "t=" plus the uppercased digest of the driver token; with
            // no token the query stays null, and no title bar option is set here.
            String token = DriverInfoService.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                q = "t=" + DigestUtil.digest(token).toUpperCase();
            }

            H5Navigator.getInstance().open(AppContextProvider.getInstance().getContext(), url,
                    new H5Params.Builder.Options().setTitle(msg.mTitle).setQuery(q).build());
        }
    }

    private static boolean isShowH5TitleBar(HomeMsg msg) {
        // The flag is set true when the extend JSON's showTitleBar is 0, and the method returns
        // its negation. So 0 passes false, 1 passes true, and a missing key (null element throws),
        // a non-object or unparsable JSON is caught, logged, and returns true.
        boolean showTitleBar = false;
        try {
            JsonObject jo = new JsonParser().parse(msg.mExtendValue).getAsJsonObject();
            JsonElement je = jo.get("showTitleBar");
            if(je.getAsInt() == 0){
                showTitleBar = true;
            }
        } catch (Throwable e) {
            ApiLogger.getInstance().error("Failed to isShowH5TitleBar");
        }

        return !showTitleBar;
    }
}
