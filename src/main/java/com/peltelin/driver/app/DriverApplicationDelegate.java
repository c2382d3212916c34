/*
 * Application lifecycle hook that brings up the driver app's subsystems when the process starts
 * and winds some of them down when it ends. onCreate stores the application context, runs a fixed
 * series of initialisers, and hands part of the work to the disk-IO scheduler instead of running
 * it inline. It builds the message center configuration from three callbacks that route back into
 * forwardMessage and createCard, and it configures smart calling. onTerminate and onProcessExit
 * act only in the main process: the first removes the message listener and shuts down the
 * connection proxy, and the second moves the connection to background while an order is being
 * served. Shared state is appContext, which is set in onCreate and read when messages are
 * forwarded, and the static firstTtsPending flag, which limits the background hint to one showing.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.ApiInitializer;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.business.api.ApiRegistry;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityLocationProvider;
import com.didi.sdk.business.api.ConfigChangeManager;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LifecycleParams;
import com.didi.sdk.business.api.ServiceConfigHolder;
import com.didi.sdk.business.api.ToastUtil;
import com.didi.sdk.business.api.connection.ConnectionProxy;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.carstatus.api.CarStatusApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.business.core.msg.api.MsgApiDelegate;
import com.didi.sdk.business.core.msg.api.config.ICardFactory;
import com.didi.sdk.business.core.msg.api.config.IBusinessFunction;
import com.didi.sdk.business.core.msg.api.config.MsgCenterConfig;
import com.didi.sdk.business.core.msg.api.config.BaseCardHolder;
import com.didi.sdk.business.core.msg.api.config.IMsgData;
import com.didi.sdk.business.core.msg.callback.MsgCallback;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.msg.msghandle.RegisterPushControl;
import com.didi.sdk.business.core.smartcall.api.config.SmartCall;
import com.didi.sdk.business.core.smartcall.api.config.CallFinishListener;
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface;
import com.didi.sdk.business.core.smartcall.api.config.ICreateSmartCallView;
import com.didi.sdk.business.core.smartcall.api.config.SmartCallConfig;
import com.didi.sdk.business.core.smartcall.api.config.IUploadCallStatus;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didi.speech.res.SpeechResManager;
import com.didichuxing.foundation.service.annotation.ServiceProvider;
import com.didichuxing.gallery.Gallery;
import com.didiglobal.verify.VerifyHelper;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.broadorder.BroadOrderInitHelper;
import com.peltelin.driver.app.third.config.ConfigInitHelper;
import com.peltelin.driver.app.third.db.DbInitHelper;
import com.peltelin.driver.app.third.drn.DRNInitHelper;
import com.peltelin.driver.app.third.misc.MiscInitHelper;
import com.peltelin.driver.app.third.permission.PermissionInitHelper;
import com.peltelin.driver.app.third.hundredfiftyeightefbnafxba.SafetyGodInitHelper;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.gray.GrayWhitePages;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.peltelin.driver.gray.strategy.DriverGreyStyleStrategy;
import com.peltelin.driver.message.HHCardFactory;
import com.peltelin.driver.message.forward.MessageForwardHelper;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.other.preload.AppPreloader;
import com.peltelin.driver.smartcall.CallIngLayout;
import com.peltelin.driver.smartcall.SmartCallingBiz;
import com.peltelin.driver.util.ActivityLifecycleAdapter;
import com.peltelin.driver.util.DriverUtils;
import com.peltelin.driver.util.NavBackHelper;
import com.peltelin.driver.util.TravelStateUtils;

import org.json.JSONObject;

/**
 * Declares this class as a provider of the lifecycle listener service, so the service loader can
 * find it without a direct reference.
 */
@ServiceProvider(AbstractApplicationLifecycleListener.class)
public class DriverApplicationDelegate extends AbstractApplicationLifecycleListener {

    private static final String TAG = "DriverApplicationDelegate";
    private static final String EVENT_TYPE_KEY = "event_type";
    /**
     * Static, so it is shared by every instance in the process; it is cleared only when the hint
     * is actually shown, so it stays true while the driver is offline.
     */
    private static boolean firstTtsPending = true;

    /**
     * Stays null until onCreate runs, and forwardMessage passes it on as is.
     */
    private Context appContext;

    /**
     * The same instance is registered and later removed, so removeCallback can match the object
     * that setCallback received.
     */
    private final MsgCallback msgCallback = new MsgCallback();

    /**
     * Maps a nav-back type to its layout and text view; only type 1 is supported, and every other
     * type yields -1 and null.
     */
    private NavBackHelper.LayoutProvider navBackCallback = new NavBackHelper.LayoutProvider() {
        @Override
        public int getLayoutId(int type) {
            switch (type) {
                case 1:
                    return R.layout.hh_main_view_nav_back_layout;
                default:
                    return -1;
            }
        }

        @Override
        public TextView findNavTextView(int type, View view) {
            switch (type) {
                case 1:
                    return view.findViewById(R.id.nav_back_tv);
                default:
                    return null;
            }
        }
    };

    /**
     * Business hooks handed to the message center by initMsgCenter, which link it to car status,
     * driver info, toasts and audio playback.
     */
    private final IBusinessFunction msgBoxCallback =
        new IBusinessFunction() {
            @Override
            public boolean isOnline() {
                return CarStatusApi.getInstance().isOnline();
            }

            @Override
            public boolean isFlagEnabled() {
                // Reports false instead of failing when the driver info has not been loaded yet
                // and getDriverInfo returns null.
                return DriverInfoService.getInstance().getDriverInfo() != null && DriverInfoService.getInstance().getDriverInfo().isFlagEnabled();
            }

            @Override
            public void onOnlineStateChanged(JSONObject jsonObject) {
                CarStatusApi.getInstance()
                    .setState(OnlineStateBusinessServiceProvider.OnlineState.fromEventType(jsonObject.optInt(EVENT_TYPE_KEY, 0)));
            }

            @Override
            public void showToast(String s, Integer integer, String s1, String s2) {
                // Only the text and the integer are used, and the two trailing strings are
                // ignored; the Integer is unboxed, so it must not be null.
                ToastUtil.getInstance()
                    .show(s, integer.intValue());
            }

            @Override
            public void playAudio(String s, String s1, Integer integer, String s2) {
                // The Integer is unboxed here, so a null duration argument would throw before
                // playback starts.
                MsgAudioPlayer.getInstance()
                    .play(s, s1, integer.intValue(), s2);
            }
        };

    /**
     * These lambdas capture the enclosing instance and send message-data requests and card
     * creation to forwardMessage and createCard.
     */
    private final IMsgData
        audioPlayCallback =
        (msgType, bizType, extra, callback) -> DriverApplicationDelegate.this.forwardMessage(msgType, bizType, extra, callback);

    private final ICardFactory
        cardFactory =
        (group, viewType, callback) -> DriverApplicationDelegate.this.createCard(group, viewType, callback);

    private void registerMsgListener() {
        MsgApiDelegate.getInstance()
            .setCallback(msgCallback);
    }

    private void unregisterMsgListener() {
        MsgApiDelegate.getInstance()
            .removeCallback(msgCallback);
    }

    @Override
    public void onCreate(final LifecycleParams lifecycleParams) {
        Application application = lifecycleParams.getApplication();

        // Kept for forwardMessage, which runs later from message-center callbacks that carry no
        // context of their own.
        appContext = application;

        AppPreloader.getInstance()
            .preload();

        DbInitHelper.init(application);

        // The listener is added only when push registration is enabled; onTerminate checks the
        // same flag, so the add and remove stay paired as long as the flag does not change in
        // between.
        if (RegisterPushControl.INSTANCE.isRegisterPushEnabled()) {
            registerMsgListener();
        }

        SafetyGodInitHelper.init(application);

        ConfigInitHelper.init(application);

        // These steps go to the disk-IO scheduler rather than running inline, so later steps in
        // onCreate should not assume nav back, the util helper or city location are already set
        // up.
        Schedulers.executeOnDiskIO(new Runnable() {
            @Override
            public void run() {
                initNavBack(application);

                initUtilHelper();

                // While a trip is being recovered the config listener is never added, so the
                // background hint cannot fire in that process.
                if (!TravelStateUtils.isRecoveryTravel()) {
                    registerConfigListener(application);
                }

                MiscInitHelper.init(application);

                CityLocationProvider.getInstance()
                    .start();

                // Clears any config service callback by passing null; the cast fixes the parameter
                // type of the null argument.
                ServiceConfigHolder.getInstance()
                    .getConfigService()
                    .setCallback((ConfigServiceProvider.Request.Callback) null);
            }
        });

        BroadOrderInitHelper.init(application);
        // The location reporter is reset here and started again only when an order page resumes
        // (see registerResumeCallback).
        LocationReporterProxy.getInstance()
            .reset();

        AssistantWindowManager.getInstance().init();

        AudioRecorderInitHelper.init(application, true);

        registerResumeCallback(application);

        UpgradeInitHelper.init(application);

        // lifecycleParams.getApplication() returns the same object stored in application above.
        ApiInitializer.getInstance()
            .init(lifecycleParams.getApplication());

        StatusBroadcaster.register(application);

        Gallery.init(lifecycleParams.getApplication());

        initMsgCenter();

        ApiRegistry.getInstance()
            .register(BusinessEnv.getInstance()
                .getEnvironment());

        VerifyHelper.init(application);

        PermissionInitHelper.init(application);

        SpeechResManager.Companion.getInstance().init(application);

        // Grey styling gets its flag request, its strategy and the set of white-listed pages.
        GreyStyleManager.init(application, new DriverGreyStyleFlagRequest(), new DriverGreyStyleStrategy(),
                GrayWhitePages.getWhitePages());

        SmartCall.getInstance().initialize(new SmartCallConfig
                .Builder()
                .createSmartCallView(new ICreateSmartCallView() {
                    @Override
                    public ICallIngInterface createSmartCallView(SecurityCallEntity entity) {
                        // The in-call view is built from the application context rather than an
                        // activity, using the entity of the current call.
                        return new CallIngLayout(application, null
                                , 0, entity);
                    }
                })
                .uploadCallStatus(new IUploadCallStatus() {
                    @Override
                    public void onUpload(String status, Integer from, Integer duration, String phone) {
                        // The status, origin, duration and phone number are forwarded unchanged,
                        // with null as the final argument.
                        SmartCallingBiz.uploadCallStatus(status, from, duration, phone, null);
                    }
                })
                .finishListener(new CallFinishListener() {
                    @Override
                    public void onCallFinish() {
                        // When each call ends, the message box activity is opened.
                        MsgBoxActivity.start();
                    }
                })
                .build());

        DRNInitHelper.init(application);
    }

    /**
     * Combines the three callbacks into one config object, so the message center reaches business
     * state, message forwarding and card creation through this class.
     */
    private void initMsgCenter() {
        MsgApiDelegate.getInstance()
            .setHhTag(new MsgCenterConfig.Builder().businessFunction(msgBoxCallback)
                .msgData(audioPlayCallback)
                .cardFactory(cardFactory)
                .build());
    }

    private void forwardMessage(int msgType, int bizType, int extra,
                                NetRequestCallback callback) {
        // Depends on appContext, so forwarding before onCreate has stored the context passes null.
        MessageForwardHelper.forward(appContext, msgType, bizType, extra,
            callback);
    }

    private static BaseCardHolder createCard(ViewGroup group, int viewType,
                                      ICardFactory.ViewHolderCallBack callback) {
        // A new HHCardFactory is made on every call; the method is static because it needs no
        // instance state.
        return new HHCardFactory().createCard(group, viewType,
            callback);
    }

    @Override
    public void onTerminate(final LifecycleParams lifecycleParams) {
        super.onTerminate(lifecycleParams);
        // Teardown applies only to the main process; other processes leave the listener and the
        // connection alone.
        if (lifecycleParams.isMainProcess()) {
            if (RegisterPushControl.INSTANCE.isRegisterPushEnabled()) {
                unregisterMsgListener();
            }

            ConnectionProxy.getInstance().shutdown();
        }
    }

    @Override
    public void onProcessExit(final LifecycleParams lifecycleParams) {
        super.onProcessExit(lifecycleParams);
        // Only when the main process exits during an active order does the connection switch to
        // background mode, which the log line records as the start of offline upload.
        if (lifecycleParams.isMainProcess() && ServingManager.getInstance()
            .isOrderServing()) {
            ApiLogger.getInstance()
                .info(TAG, "onProcessExit -> start offline upload");
            ConnectionProxy.getInstance().setBackground(true);
        }
    }

    private void initUtilHelper() {
        DriverUtils.initHelper();
    }

    private void initNavBack(Application application) {
        NavBackHelper.getInstance()
            .init(application, navBackCallback);
    }

    private void registerConfigListener(Context context) {
        // The lambda captures the application context passed in, which showBackgroundTts later
        // uses to resolve the hint string.
        ConfigChangeManager.getInstance()
            .addListener(type -> showBackgroundTts(context, type));
    }

    /** Announces the background hint once, the first time type 2 is reported while online. */
    private static void showBackgroundTts(Context context, int type) {
        // Example: type 2 while offline does nothing and leaves the flag set; a later type 2 while
        // online shows the toast with the entry time filled into the string and clears the flag;
        // any later type 2 is ignored.
        if (type == 2) {
            if (firstTtsPending) {
                if (CarStatusApi.getInstance()
                    .isOnline()) {
                    firstTtsPending = false;
                    ToastUtil.getInstance().show(
                        context.getResources()
                            .getString(R.string.hh_main_background_tts_for_android_q,
                                TtsArgsHelper.getEntryTime()), 0);
                }
            }
        }
    }

    private void registerResumeCallback(Application application) {
        // Resumes are checked for every activity, but the location reporter is restarted only when
        // BroadOrderApi recognizes the activity as an order page, which pairs with the reset done
        // in onCreate.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                if (BroadOrderApi.getInstance()
                    .isOrderPage(activity)) {
                    LocationReporterProxy.getInstance()
                        .start();
                }
            }
        });

    }

}
