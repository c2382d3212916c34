/*
 * A static facade over the unified login library that keeps no state of its own. Each method
 * forwards to LoginFacade's action, info, function or token-store APIs, or to LoginStore and
 * LoginUtils. The login, direct-login and update calls pass their context through resolveContext,
 * so a null context falls back to the application context from PassportHelper's config. The update
 * and verify flows wrap the caller's callback in a library listener that logs the outcome and
 * forwards it only when the callback is non-null.
 */
package com.didi.sdk.foundation.passport.sdk.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.PassportService;
import com.didi.sdk.foundation.passport.PassportHelper;
import com.didi.unifylogin.api.LoginFacade;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginUtils;

public class LoginEntry {

    /**
     * A SecurityException thrown while starting the login flow is caught and logged rather than
     * rethrown. Any other exception still propagates to the caller.
     */
    public static void startLogin(Context context) {
        try {
            LoginFacade.getAction().startLogin(resolveContext(context));
        } catch (SecurityException exception) {
            PassportHelper.Companion.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * This has the same SecurityException guard as startLogin, and requestCode is handed to the
     * library unchanged.
     */
    public static void startLoginForResult(Context context, int requestCode) {
        try {
            LoginFacade.getAction().startLoginForResult(resolveContext(context), requestCode);
        } catch (SecurityException exception) {
            PassportHelper.Companion.getLogger().error("java.lang.SecurityException: Not allowed to start new login activity!");
        }
    }

    /**
     * Unlike the two methods above, nothing is caught here, so a SecurityException reaches the
     * caller.
     */
    public static void startLoginDirect(Context context) {
        LoginFacade.getAction().startDirectLogin(resolveContext(context));
    }

    public static void logout() {
        LoginStore.getInstance().logout();
    }

    public static int getLoginStatus() {
        return LoginFacade.getInfo().getLoginStatus();
    }

    public static boolean isLogin() {
        return LoginFacade.getInfo().isLoginNow();
    }

    /**
     * Any exception from the library is swallowed and logged at info level together with the phone
     * value.
     */
    public static void setPhone(String phone) {
        try {
            LoginFacade.getInfo().setPhone(phone);
        } catch (Exception ignore) {
            PassportHelper.Companion.getLogger().info("handleRegisterFromPassenger set phone fail, phone:" + phone);
        }
    }

    /**
     * This setter and the three after it write straight into the LoginStore singleton without
     * going through LoginFacade.
     */
    public static void setLoginType(int loginType){
        LoginStore.getInstance().setLoginType(loginType);
    }

    public static void setAccount(String account){
        LoginStore.getInstance().setAccount(account);
    }

    public static void setAccountExtra(String accountExtra){
        LoginStore.getInstance().setAccountExtra(accountExtra);
    }

    public static void setSessionId(long sessionId){
        LoginStore.getInstance().setSessionId(sessionId);
    }

    public static void clearSession(){
        LoginUtils.clearSession();
    }
    /**
     * This returns only the fully qualified class name of OneLoginActivity and starts no activity.
     */
    public static String getLoginActivityName(){
        return OneLoginActivity.class.getName();
    }

    public static void updatePhoneNumber(Context context, final SuccessCallback callback) {
        PassportHelper.Companion.getLogger().info("start update phone number!");
        // The start is logged before the library call, so the log line appears even if the flow
        // never opens.
        LoginFacade.getAction().updatePhone(resolveContext(context), new LoginListeners.UpdatePhoneListener() {

            // Cancellation is neither logged nor forwarded, so the callback only ever hears about
            // success.
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(Activity reuseLogin) {
                PassportHelper.Companion.getLogger().info("driver login sdk update phone number success!");
                if (null != callback) {
                    callback.onSuccess(reuseLogin);
                }
            }
        });
    }

    /**
     * This follows the same pattern as updatePhoneNumber: cancel is dropped, and success is logged
     * and then forwarded when callback is non-null.
     */
    public static void updatePassword(Context context, final SuccessCallback callback) {
        PassportHelper.Companion.getLogger().info("start update password!");
        LoginFacade.getAction().updatePassword(resolveContext(context), new LoginListeners.UpdatePasswordListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(Activity reuseLogin) {
                PassportHelper.Companion.getLogger().info("driver login sdk update password success!");
                if (null != callback) {
                    callback.onSuccess(reuseLogin);
                }
            }
        });
    }

    /**
     * Both update flows use this callback, and it receives the Activity that the library passes
     * back on success.
     */
    public interface SuccessCallback {
        void onSuccess(Activity activity);
    }

    public static void setAccessToken(String token){
        // A null or empty token is ignored, so the token store is not touched in that case.
        if(!TextUtils.isEmpty(token)){
            LoginFacade.getTokenStore().setToken(token);
        }
    }

    public static void startRegisterFlow(Context context){
        // The context goes through as given, without resolveContext, so a null context is not
        // replaced by the application context.
        LoginFacade.getFunction().startRegister(context);
    }

    /**
     * 根据loginType直接启动登录
     */
    public static void startLoginByType(Context context, int loginType){
        // This also skips resolveContext, so the caller must supply a usable context.
        LoginFacade.getAction().startLoginByType(context, loginType);
    }

    /**
     * 判断当前app支持的登录方式中有没有对应的loginType
     * @return true:支持loginType登录  false:不支持
     */
    public static boolean checkLoginType(int loginType){
        return LoginFacade.getInfo().supportsLoginType(loginType);
    }

    public static void addLoginListener(LoginListeners.OutLoginListener outLogin){
        // The listener is handed to the library, and this class keeps no reference to it.
        LoginFacade.getFunction().addOutLoginListener(outLogin);
    }

    public static void startMultiFactorVerify(Context context, int type, String token, final PassportService.VerifyCallback verifyCallback) {
        // Cancel and success are forwarded unchanged. Failure is logged with the exception's
        // message, and then onFailure is called without the exception. The logging still happens
        // when verifyCallback is null.
        LoginFacade.getAction().startMultiFactorVerify(context, type, token, new LoginListeners.MultiFactorVerifyListener() {
            @Override
            public void onCancel() {
                PassportHelper.Companion.getLogger().info("driver login sdk multi factor verify cancel!");
                if (null != verifyCallback) {
                    verifyCallback.onCancel();
                }
            }

            @Override
            public void onFailure(Exception e) {
                PassportHelper.Companion.getLogger().info("driver login sdk multi factor verify fail：" + e.getMessage());
                if (null != verifyCallback) {
                    verifyCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Activity reuseLogin) {
                PassportHelper.Companion.getLogger().info("driver login sdk multi factor verify success!");
                if (null != verifyCallback) {
                    verifyCallback.onSuccess(reuseLogin);
                }
            }
        });
    }

    /**
     * A non-null context is returned unchanged. A null context falls back to the application
     * context from PassportHelper's config, which is why the login and update callers accept null.
     */
    private static Context resolveContext(Context context) {
        if (context != null) {
            return context;
        }
        return PassportHelper.Companion.getConfig().getAppContext();
    }
}
