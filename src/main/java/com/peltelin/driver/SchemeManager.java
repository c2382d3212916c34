/*
 * Routes a scheme URI to an app action. The URI's host and path are joined into a jump path, and
 * handleUriInContext switches on it. Known paths call singleton services or start pages directly.
 * Any other path goes to jumpToPage, which rewrites the scheme when it matches the applet
 * navigator's old scheme and starts an ACTION_VIEW intent limited to the app's own package.
 * canProcessUri answers in advance whether a URI would be handled, using the same jump path and
 * the same resolution check, and one lazily created instance is shared through getInstance.
 */
package com.peltelin.driver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.outer.model.LatLng;
import com.didi.map.setting.sdk.NaviSettingManager;
import com.didi.nav.driving.sdk.navi.SelfNaviDriverInfo;
import com.didi.sdk.business.api.ApiConfig;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppletNavigator;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.Coordinates;
import com.didi.sdk.business.api.DebugLogger;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.H5Navigator;
import com.didi.sdk.business.api.HomeIntentProvider;
import com.didi.sdk.business.api.JumpParams;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.NaviService;
import com.didi.sdk.business.api.PermissionCallbacks;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.ScanService;
import com.didi.sdk.business.api.UserInfoService;
import com.didi.sdk.business.api.VoiceService;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderCallbacks;
import com.didi.sdk.business.core.carstatus.api.CarStatusApi;
import com.didi.sdk.business.core.home.api.BoomPage;
import com.didi.sdk.business.core.home.api.DispatchNaviPage;
import com.didi.sdk.business.core.home.api.HomeApi;
import com.didi.sdk.business.core.home.api.PreloadServiceProxy;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.hotmap.api.HotMapApi;
import com.didi.sdk.business.core.modesettings.api.ModeSettings;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi;
import com.didi.sdk.business.core.setting.NotificationSettingsActivity;
import com.didi.sdk.business.core.setting.PermissionManageActivity;
import com.didi.sdk.business.core.setting.api.SettingApi;
import com.didi.sdk.business.core.statedetection.api.StateDetectionApi;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.hybrid.HybridRouter;
import com.didi.sdk.foundation.map.navi.DMapNavi;
import com.didi.sdk.foundation.passport.PassportManager;
import com.didi.sdk.tools.utils.ForegroundUtils;
import com.didi.sdk.tools.utils.LocationUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.Gson;
import com.peltelin.driver.app.AppInfo;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.ServiceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 根据 scheme uri 的路径，执行对应的业务逻辑
 */
public class SchemeManager {
    public static final String TAG = "SchemeManager";
    private static final int TIMEOUT_MS = 3000;

    /**
     * Name of the query parameter read by the "web" case; its value is URL-decoded as UTF-8 before
     * the page is opened.
     */
    private static final String URL_PARAM = "url";
    private boolean enabled = false;

    private static SchemeManager instance;

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance; the instance is never reset once set.
     */
    public static synchronized SchemeManager getInstance() {
        if (instance == null) {
            instance = new SchemeManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param jumpType 0：跳hybrid; 1:schema跳转或者native跳转
     */
    public void openScheme(Context context, int jumpType, String schemeUrl, String url) {
        // Only jumpType 0 uses the hybrid router, with schemeUrl as the link and url as the
        // target; any other value, negatives included, parses schemeUrl and runs it through the
        // normal path dispatch.
        if (jumpType == 0) {
            JumpParams.Target.Builder builder = new JumpParams.Target.Builder();
            JumpParams.Target target = builder.setUrl(url).build();
            HybridRouter.open(context, schemeUrl, target);
        } else {
            handleUriInContext(context, Uri.parse(schemeUrl));
        }
    }

    /**
     * Passes a null context, so handleUriInContext picks the foreground top Activity or, failing
     * that, the application context.
     */
    public void handleUri(Uri uri) {
        handleUriInContext(null, uri);
    }

    /**
     * @param targetContext 为 null 时使用顶层 Activity 或应用的 context
     */
    public void handleUriInContext(Context targetContext, Uri uri) {
        final String jumpPath = getJumpPath(uri);
        ApiLogger.getInstance().debug("processSchemeUri： jumpPath：" + jumpPath + ";uri:" + uri);
        if (StringUtils.isEmpty(jumpPath)) {
            return;
        }

        // The top Activity is used only when ForegroundUtils reports it in the foreground;
        // otherwise the application context is used. Several cases below ignore this context and
        // use BaseRawActivity.getTopActivity() directly.
        Context context = targetContext;
        if (context == null) {
            Activity topActivity = BaseRawActivity.getTopActivity();
            if (ForegroundUtils.isForeground(topActivity)) {
                context = topActivity;
            } else {
                context = AppContextProvider.getInstance().getContext();
            }
        }

        // Matching is exact and case-sensitive on the joined path; any path not listed falls to
        // the default branch and is launched as an intent.
        switch (jumpPath) {
            case "selectpoi": {
                // Uses the provider's current FragmentActivity instead of the resolved context,
                // since selectPoi takes a FragmentActivity.
                FragmentActivity fragmentActivity = AppContextProvider.getInstance().getCurrentFragmentActivity();
                NaviService.getInstance().selectPoi(fragmentActivity, 0, "", null, null, "", false);
                break;
            }
            case "modesetting":
                ModeSettings.getInstance().showModeSwitch(BaseRawActivity.getTopActivity());
                break;
            case "chuche":
                ApiLogger.getInstance().debug("scheme = chuche：startOff");
                CarStatusApi.getInstance().startOff();
                break;
            case "home/boompage":
                BoomPage.getInstance().open(context);
                break;
            case "home/setting":
                SettingApi.getInstance().open(context);
                break;
            case "setting/contactcustomerservice":
                ServiceUtils.contactCustomerService(context);
                break;
            case "loc_toggle_page":
                CityLocationProvider.getInstance().openLocationTogglePage(context, null);
                break;
            case "passport/modifypwd":
                DriverInfoService.getInstance().modifyPassword(context);
                break;
            case "setting/permissionmanager":
                PermissionManageActivity.start(context);
                break;
            // With a missing or empty url parameter nothing happens. getQueryParameter already
            // returns a decoded value, so URLDecoder decodes a second time, turning "+" into a
            // space; a malformed "%" escape throws IllegalArgumentException, which is caught and
            // printed, and no page opens.
            case "web":
                String url = uri.getQueryParameter(URL_PARAM);
                if (!StringUtils.isEmpty(url)) {
                    try {
                        H5Navigator.getInstance().open(context, URLDecoder.decode(url, "UTF-8"));
                        ApiLogger.getInstance().info("processSchemeUri： jump web  ");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "home/qrscan":
                ScanService.getInstance().startScan(BaseRawActivity.getTopActivity());
                break;
            case "order":
                // -1 marks "no scene". A missing parameter makes parseInt(null) throw, which is
                // swallowed, so the value stays -1 and no page opens; an explicit scene=-1 is
                // skipped the same way.
                int scene = -1;
                try {
                    scene = Integer.parseInt(uri.getQueryParameter("scene"));
                } catch (Exception exception) {
                    //ignore
                }
                if (scene != -1) {
                    // A missing oid becomes an empty string, while a missing travel_id is passed
                    // on as null.
                    String oid = uri.getQueryParameter("oid");
                    if (oid == null) {
                        oid = "";
                    }
                    String travelId = uri.getQueryParameter("travel_id");
                    TripEndActivity.start(context, scene, oid, travelId);
                }

                break;
            case "setting/navigation":
                // Runs only when the resolved context is a FragmentActivity, so with the
                // application-context fallback this path does nothing. The scene defaults to 0
                // when absent, and a non-numeric value is logged and also leaves 0.
                if (context != null && context instanceof FragmentActivity) {
                    int naviScene = 0;
                    try {
                        String sceneParam = uri.getQueryParameter("scene");
                        if (!StringUtils.isEmpty(sceneParam)) {
                            naviScene = Integer.valueOf(sceneParam);
                        }
                    } catch (NumberFormatException e) {
                        ApiLogger.getInstance().error("TYPE_NAVI_SETTING-NumberFormatException");
                    }
                    NaviSettingManager.getInstance(context).showSettingPage(context, naviScene);
                }
                break;
            case "float_setting_system":
                AssistantWindowManager.getInstance().openFloatSetting(null);
                break;
            case "permis_settings":
                // When hasPermissions reports false for the configured permission list, the
                // permissions are requested and the case ends. Both callbacks are empty, so this
                // call never goes on to the settings page; the settings page is opened only when
                // hasPermissions reports true.
                if (!PermissionService.getInstance().hasPermissions(PermissionService.getInstance()
                        .getPermissionConfig().getPermissions())) {
                    PermissionService.getInstance().requestPermissions(
                            PermissionService.getInstance().getPermissionConfig().getPermissions(),
                            new PermissionCallbacks.Listener() {
                                @Override
                                public void onGranted(PermissionCallbacks.Result result) {
                                }

                                @Override
                                public void onDenied(PermissionCallbacks.Result result) {
                                }
                            });
                    break;
                }
                PermissionService.getInstance().openPermissionSettings(
                        AppContextProvider.getInstance().getCurrentFragmentActivity(), "");
                break;
            case "drivingnavi": {
                // daddr holds "lat,lng", e.g. "39.9,116.3" gives latitude 39.9 and longitude
                // 116.3. A missing or empty value, or one that splits into other than two parts,
                // returns early; since nothing follows the switch, return and break end the method
                // alike.
                String daddr = uri.getQueryParameter("daddr");
                if (daddr != null && !daddr.isEmpty()) {
                    String[] latLng = daddr.split(",");
                    if (latLng.length != 2) {
                        return;
                    }
                    MapServiceProvider.NaviParams naviParams = new MapServiceProvider.NaviParams(
                            Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]), null, 4, null);
                    NaviService.getInstance().navigate(BaseRawActivity.getTopActivity(), naviParams);
                    break;
                }
                return;
            }
            case "UIApplicationOpenSettingsURLString": {
                // The action string is the platform's main Settings screen. NEW_TASK lets the
                // start work when the context is the application context rather than an Activity.
                Intent settingsIntent = new Intent("android.settings.SETTINGS");
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(settingsIntent);
                break;
            }
            case "heatmap":
                HotMapApi.getInstance().open(BaseRawActivity.getTopActivity());
                break;
            case "orderpickhall":
                OrderSelectorApi.getInstance().open(BaseRawActivity.getTopActivity());
                break;
            case "home/changephonenum":
                showChangePhoneDialog();
                break;
            case "dispatch/waitorder":
                PreloadServiceProxy.getInstance().openWaitOrderPage(uri.getQueryParameter("dispatch_id"), context);
                break;
            // Matched explicitly so these paths never reach jumpToPage; no action is taken for
            // them.
            case "orderpick/reservedetail":
            case "orderpick/reservedetail/tograb":
                break;
            case "dispatch/navpage":
                navigateDispatch(context, uri);
                break;
            case "setting/notificationmanager":
                NotificationSettingsActivity.start(context);
                break;
            case "home/addboomnotice":
                try {
                    // The JSON parameter is decoded once more with Uri.decode and parsed by Gson.
                    // Any exception, such as malformed JSON, is swallowed, and the boom page is
                    // refreshed only when the callback reports success.
                    String noticeJson = Uri.decode(uri.getQueryParameter("calendar_notice_info"));
                    CalendarNoticeInfo noticeInfo = new Gson().fromJson(noticeJson, CalendarNoticeInfo.class);
                    BoomPage.getInstance().addCalendarNotice(noticeInfo, new HomeApi.ResultCallback() {
                        @Override
                        public void onResult(Boolean success) {
                            if (success) {
                                BoomPage.getInstance().refresh();
                            }
                        }
                    });
                } catch (Exception e) {
                    //ignore
                }
                break;
            case "home/caroutcheck": {
                // Defaults to scene 3 when the parameter is missing or not an integer.
                int checkScene = 3;
                try {
                    checkScene = Integer.parseInt(uri.getQueryParameter("scene"));
                } catch (Exception e) {
                    //ignore
                }
                StateDetectionApi.getInstance().check(context, checkScene);
                break;
            }
            case "home/main":
                // Starts the home page from the current Activity only when the driver is logged in
                // and no home Activity exists; if home is already alive, or there is no current
                // Activity, nothing happens.
                if (DriverInfoService.getInstance().isLoggedIn() && BaseRawActivity.getHomeActivity() == null) {
                    Activity currentActivity = AppContextProvider.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        currentActivity.startActivity(
                                HomeIntentProvider.getInstance().getHomeIntent((Context) currentActivity));
                    }
                }
                break;
            case "home/checkrunningorder":
                // Asynchronous check. A running order shows a warning toast, no running order logs
                // out with logout_scene 1 in the extras, and a failed check shows a network-error
                // toast.
                BroadOrderApi.getInstance().checkRunningOrder(new BroadOrderCallbacks.CheckCallback() {
                    @Override
                    public void onHasRunningOrder() {
                        DebugLogger.getInstance().showToast(R.string.hh_main_check_order_warning);
                    }

                    @Override
                    public void onNoRunningOrder() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("logout_scene", 1);
                        DriverInfoService.getInstance().logoutWithExtras(bundle);
                    }

                    @Override
                    public void onError() {
                        DebugLogger.getInstance().showToast(R.string.hh_main_driver_sdk_local_err_network);
                    }
                });
                break;
            case "home/message":
                MsgBoxActivity.start();
                break;
            default:
                jumpToPage(context, uri);
                break;
        }
    }

    /**
     * 由 uri 的 host 与 path 拼出跳转路径
     */
    private String getJumpPath(Uri uri) {
        StringBuilder builder = new StringBuilder();
        if (uri != null) {
            if (!StringUtils.isEmpty(uri.getHost())) {
                builder.append(uri.getHost());
            }
            if (!StringUtils.isEmpty(uri.getPath())) {
                builder.append(uri.getPath());
            }
        }
        return builder.toString();
    }

    /**
     * With no phone-change tip the driver is logged out at once, without a dialog. Otherwise the
     * dialog offers cancel, built with type 2, and a highlighted confirm, built with type 1, the
     * same value onChangePhoneResult tests before logging out.
     */
    private void showChangePhoneDialog() {
        String phoneChangeTip = UserInfoService.getInstance().getUserInfo()
                .getPhoneChangeTip();
        if (StringUtils.isEmpty(phoneChangeTip)) {
            DriverInfoService.getInstance().logout();
            return;
        }
        DialogManager.getInstance().showDialog(
                BaseRawActivity.getTopActivity(),
                new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(
                                BaseRawActivity.getTopActivity()
                                        .getString(R.string.hh_main_change_number_dialog_title))
                        .setMessage(phoneChangeTip)
                        .addButton(
                                new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(2)
                                        .setText(
                                                BaseRawActivity.getTopActivity().getString(
                                                        R.string.hh_main_driver_sdk_cancel)).build(
                                )
                        )
                        .addButton(
                                new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setType(1)
                                        .setHighlight(true)
                                        .setText(
                                                BaseRawActivity.getTopActivity().getString(
                                                        R.string.hh_main_driver_sdk_confirm
                                                )
                                        )
                                        .build()
                        )
                        .build(),
                (clickType, id, title)
                        -> onChangePhoneResult(clickType, id, title)
        );
    }

    /**
     * Only clickType 1 logs out; any other value, such as the cancel button's, leaves the session
     * as it is.
     */
    private static void onChangePhoneResult(int clickType, int id, String title) {
        if (clickType == 1) {
            // 选择立即登出
            DriverInfoService.getInstance().logout();
        }
    }

    /**
     * The original URI is passed to canResolveIntent, which performs the same scheme rewrite
     * itself, so the check and the launch use the same target. A failed check and a failed launch
     * show the same toast.
     */
    private void jumpToPage(Context context, Uri uri) {
        Uri newUri = replaceSchemeUri(uri);
        ApiLogger.getInstance().info("jumpToPage,newUrl:" + newUri);
        if (!canResolveIntent(uri)) {
            DebugLogger.getInstance().showToast(R.string.hh_main_cannot_click_this_item);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(ApiConfig.getInstance().getPackageName());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(newUri);
            // A start from a non-Activity context needs NEW_TASK; an Activity context launches
            // into its own task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            ApiLogger.getInstance().info("jumpToPage,end");
        } catch (Exception e) {
            DebugLogger.getInstance().showToast(R.string.hh_main_cannot_click_this_item);
            e.printStackTrace();
        }
    }

    private Uri replaceSchemeUri(Uri uri) {
        final String scheme = uri.getScheme();
        final String oldScheme = AppletNavigator.getInstance().getScheme();
        if (oldScheme.equals(scheme)) {
            final String newScheme = AppletNavigator.getInstance().getNewScheme();
            final String url = uri.toString().replace(oldScheme, newScheme);
            return Uri.parse(url);
        }
        return uri;
    }

    /**
     * Returns false for an empty jump path. The five listed paths report true without any
     * resolution check. Paths that handleUriInContext handles directly but that are not listed
     * here, such as "home/setting", get their answer from intent resolution instead.
     */
    public boolean canProcessUri(Uri uri) {
        final String jumpPath = getJumpPath(uri);
        if (StringUtils.isEmpty(jumpPath)) {
            return false;
        }
        ApiLogger.getInstance()
                .info("isProcessSchemeUri： jumpPath：" + jumpPath + ";uri:" + uri);
        switch (jumpPath) {
            case "web":
            case "order":
            case "setting/navigation":
            case "chuche":
            case "UIApplicationOpenSettingsURLString":
                return true;
            default:
                // 其余路径交由能否解析出对应的 Activity 决定
                return canResolveIntent(uri);
        }
    }

    /**
     * 判断系统是否支持 uri 解析 (by a page other than the launcher, which takes every link of the
     * app's scheme and hands it back here)
     */
    private boolean canResolveIntent(Uri uri) {
        // Builds the same intent that jumpToPage launches, restricted to the app's package with
        // the default category. The result is false when no Activity resolves, or when the one
        // that resolves is MainActivity.
        Uri newUri = replaceSchemeUri(uri);
        ApiLogger.getInstance().info("isProcessSchemeUri-jumpToPage,newUrl:" + newUri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(ApiConfig.getInstance().getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(newUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName page = intent.resolveActivity(AppContextProvider.getInstance().getContext()
                .getPackageManager());
        return page != null && !MainActivity.class.getName().equals(page.getClassName());
    }

    /**
     * The destination is the driver's current location from CityLocationProvider, and the start is
     * the dispatch center read from the disp_center_lat and disp_center_lng parameters.
     */
    private void navigateDispatch(Context context, Uri uri) {

        try {
            final Coordinates.Point dstPoint = new Coordinates.Point(
                    CityLocationProvider.getInstance().getLat(),
                    CityLocationProvider.getInstance().getLng()
            );
            // A missing coordinate makes parseDouble throw a NullPointerException, and non-numeric
            // text makes it throw a NumberFormatException. Either is caught below and only logged,
            // so nothing is spoken or shown to the driver.
            final Coordinates.Point srcPoint = new Coordinates.Point(
                    Double.parseDouble(uri.getQueryParameter("disp_center_lat")),
                    Double.parseDouble(uri.getQueryParameter("disp_center_lng"))
            );
            String dispatchId = uri.getQueryParameter("dispatch_id");
            // Both points must be valid coordinates and DMapNavi must report that a route between
            // them is possible; otherwise the route-error text is both spoken and shown as a
            // toast.
            if (LocationUtils.isValidLatLng(dstPoint.lat, dstPoint.lng)
                    && LocationUtils.isValidLatLng(srcPoint.lat, srcPoint.lng)
                    && DMapNavi.canNavigate(dstPoint, srcPoint)) {

                SelfNaviDriverInfo selfNaviDriverInfo = new SelfNaviDriverInfo();
                selfNaviDriverInfo.setAppId(AppInfo.getAppId());
                selfNaviDriverInfo.setNaviScene(6);
                selfNaviDriverInfo.setDriverId(String.valueOf(DriverInfoService.getInstance().getDriverId()));
                selfNaviDriverInfo.setDriverType(DriverInfoService.getInstance().getDriverType());
                selfNaviDriverInfo.setPhoneNumber(DriverInfoService.getInstance().getPhoneNumber());
                selfNaviDriverInfo.setUid(PassportManager.getInstance().getUid());
                selfNaviDriverInfo.setExtraInfo("");

                final LatLng destPos = new LatLng(dstPoint.lat, dstPoint.lng);
                final LatLng startPos = new LatLng(srcPoint.lat, srcPoint.lng);

                // Preloads the dispatch navigation page rather than opening a page directly,
                // passing the driver info, both positions, the city id and the dispatch id, which
                // may be null if the parameter is absent.
                PreloadServiceProxy.getInstance().preload(new DispatchNaviPage.Request(
                        context, destPos, startPos, "", "", selfNaviDriverInfo,
                        CityLocationProvider.getInstance().getCityId(), false, dispatchId));
            } else {
                VoiceService.getInstance().speak(context.getString(R.string.nav_route_request_error_code_tts));
                DebugLogger.getInstance().showToast(context.getString(R.string.nav_route_request_error_code_tts));
            }
        } catch (Exception e) {
            ApiLogger.getInstance().warn(TAG, "goToDispatchTaskNaviPage -> 类型转换失败");
        }
    }
}
