/*
 * Runs sign-in as a chain of callbacks. An OK result from the sign-in page reads the ticket from
 * LoginStore, and checkIdCard asks the server about it. A zero errno goes straight to
 * loginByTicket; any other errno opens the ID-card dialog first. A successful login caches role
 * and car type, logs the driver into DriverInfoService and shows the home fragment. Every network
 * error or non-zero login errno ends in refuse. The listener registered in onCreate, and removed
 * in onDestroy, reopens sign-in on sign-out.
 */
package com.peltelin.driver;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.DebugLogger;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.DriverInfoServiceProvider;
import com.didi.sdk.business.core.home.HHHomeFragment;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.passport.api.LoginRelativeBiz;
import com.didi.sdk.foundation.passport.cache.DriverInfoCache;
import com.didi.sdk.foundation.passport.idcard.ValidateIdCardBinding;
import com.didi.sdk.foundation.passport.model.LoginResponse;
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse;
import com.didi.sdk.foundation.passport.sdk.action.LoginEntry;
import com.didi.unifylogin.store.LoginStore;

/**
 * The launcher: the home page ({@code GrayWhitePages} names it "MainActivity") once a driver is
 * signed in; till then, and again on each sign-out, the sign-in SDK's page. A deep link on its
 * intent goes to {@link SchemeManager}, which opens the page the link names.
 */
public class MainActivity extends AppCompatActivity implements DriverInfoServiceProvider.LoginStateChangedListener {

    /**
     * onActivityResult checks this code; only a RESULT_OK with it continues the sign-in chain.
     */
    private static final int REQUEST_SIGN_IN = 1;

    private final LoginRelativeBiz loginBiz = new LoginRelativeBiz();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_home);
        // Registered before the first home-or-sign-in decision so a sign-out during this
        // activity's life reopens sign-in. It pairs with the removal in onDestroy.
        DriverInfoService.getInstance().addLoginStateChangedListener(this);
        // Runs only on a fresh start. After recreation the fragment manager restores the home
        // fragment, and the launch intent's link was already handled.
        if (savedInstanceState == null) {
            if (DriverInfoService.getInstance().isLoggedIn()) {
                showHome();
            } else {
                openSignIn();
            }
            // The launch intent's link is handled here once; later links arrive through
            // onNewIntent.
            handleDeepLink(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        DriverInfoService.getInstance().removeLoginStateChangedListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }

    private void handleDeepLink(Intent intent) {
        // A null intent, or one without data, does nothing.
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            SchemeManager.getInstance().handleUriInContext(this, uri);
        }
    }

    private void showHome() {
        // replace rather than add, so showing home again after a new sign-in still leaves one home
        // fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.hh_main_home_container, new HHHomeFragment())
                .commit();
    }

    /** Signed out: the driver's cached facts go and the sign-in comes back. */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        if (!isLogin) {
            // The cached role and car type are cleared before sign-in opens. A sign-in (isLogin
            // true) needs nothing here, because loginByTicket shows home itself.
            DriverInfoCache.getInstance(getApplicationContext()).clearCache();
            openSignIn();
        }
    }

    /** The sign-in SDK's page, without the ticket of an earlier sign-in. */
    private void openSignIn() {
        LoginEntry.clearSession();
        // The result comes back to onActivityResult under REQUEST_SIGN_IN.
        LoginEntry.startLoginForResult(this, REQUEST_SIGN_IN);
    }

    /** The SDK's page gave a ticket: the app signs in with it at its server. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN && resultCode == RESULT_OK) {
            // The ticket is read from LoginStore, not from data. A cancelled sign-in page leaves
            // the activity as it is, with no retry.
            checkIdCard(LoginStore.getInstance().getToken());
        }
    }

    /** The ticket's ID card status first: a refused status asks for the ID card number. */
    private void checkIdCard(String ticket) {
        loginBiz.doCheckIdCardStatus(ticket, new NetRequestCallback<NCheckIdStatusResponse>() {
            @Override
            public void onReceiveResponse(String id, NCheckIdStatusResponse response) {
                // errno 0 logs in with a null ID number. For any other errno, its errmsg becomes
                // the dialog's title.
                if (response.getErrno() == 0) {
                    loginByTicket(ticket, null);
                } else {
                    askIdCard(ticket, response.getErrmsg());
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // A network-level error drops this ticket and restarts sign-in.
                refuse(response);
            }
        });
    }

    private void askIdCard(String ticket, String why) {
        // A full-screen light dialog hosts the ID-card form built from ValidateIdCardBinding.
        Dialog page = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        ValidateIdCardBinding binding = ValidateIdCardBinding.inflate(getLayoutInflater());
        binding.tvTitle.setText(why);
        binding.tvNext.setText(R.string.hh_main_driver_sdk_confirm);
        binding.tvNext.setOnClickListener(v -> {
            page.dismiss();
            // The field's text is sent as typed, even if empty; the server's answer decides.
            loginByTicket(ticket, binding.etIdNum.getText().toString());
        });
        binding.ivBack.setOnClickListener(v -> {
            page.dismiss();
            // Back drops this ticket and starts sign-in over.
            openSignIn();
        });
        page.setContentView(binding.getRoot());
        page.show();
    }

    /** dLogin: its answer is the driver's account; a refused answer keeps the sign-in. */
    private void loginByTicket(String ticket, String idCardNo) {
        loginBiz.doLoginByTicket(ticket, idCardNo, new NetRequestCallback<LoginResponse>() {
            @Override
            public void onReceiveResponse(String id, LoginResponse response) {
                // With a non-zero errno, nothing is cached and no login is recorded.
                if (response.getErrno() != 0) {
                    refuse(response);
                    return;
                }
                DriverInfoCache cache = DriverInfoCache.getInstance(getApplicationContext());
                // Role and car type are stored before DriverInfoService.login, so they are already
                // in the cache when the login is recorded.
                cache.putInt(DriverInfoCache.KEY_DRIVER_ROLE, response.driverRole);
                cache.putString(DriverInfoCache.KEY_CAR_TYPE, response.carType);
                DriverInfoService.getInstance().login(new DriverInfoService.DriverInfo(response.uid, response.phone,
                        response.token, response.driverId, response.carLevel, response.registeredCity,
                        response.pid, response.flagEnabled));
                showHome();
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                refuse(response);
            }
        });
    }

    private void refuse(BaseNetResponse response) {
        // This is the one failure path for the chain: the server's errmsg goes to a toast, then a
        // fresh sign-in starts.
        DebugLogger.getInstance().showToast(response.getErrmsg());
        openSignIn();
    }
}
