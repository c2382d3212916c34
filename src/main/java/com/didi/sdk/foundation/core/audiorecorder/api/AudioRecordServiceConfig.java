/*
 * Lists what the host gives the recorder: app context, debug flag, top page and a set of business
 * services under AudioRecordBizManagers. The recorder wraps each service in a delegate that looks
 * it up on every call. When the service is null, the delegate falls back to a default or does
 * nothing. AudioRecorderController implements the four state listeners declared here and uses them
 * to stop, slice or retry recording.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * 录音服务配置：宿主提供上下文和各业务能力（账户、出车状态、订单、TTS、界面、上传、埋点、日志）
 */
public interface AudioRecordServiceConfig {

    Context getAppContext();

    boolean isDebuggable();

    FragmentActivity getTopActivity();

    AudioRecordBizManagers getBizManagers();

    /**
     * The delegates accept null from any of these getters.
     */
    interface AudioRecordBizManagers {

        BizEventTracker getEventTracker();

        BizLogger getLogger();

        BizPassportManager getPassportManager();

        BizOnlineStateManager getOnlineStateManager();

        BizOrderServingManager getOrderServingManager();

        BizViewService getViewService();

        TtsService getTtsService();

        BizAudioUploader getAudioUploader();

        /**
         * The delegate merges in its common parameters first, so the caller's params win when a
         * key clashes.
         */
        interface BizEventTracker {
            void trackEvent(String eventId, Map<String, Object> params);
        }

        /**
         * With no logger, the delegate writes to logcat under the tag AudioRecorder.
         */
        interface BizLogger {
            void log(String text);

            void log(String text, Throwable error);
        }

        /**
         * The controller refuses to start while logged out. With no manager, the delegate reports
         * logged out, empty strings and business id 0.
         */
        interface BizPassportManager {
            boolean isLoggedIn();

            String getUserToken();

            String getUserPhone();

            String getUserId();

            int getUserBusinessId();

            String getCountryCode();

            void addLoginStateChangedListener(LoginStateChangedListener listener);

            void removeLoginStateChangedListener(LoginStateChangedListener listener);

            /**
             * A logout event stops recording; a login event does nothing.
             */
            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean loggedIn);
            }
        }

        interface BizOnlineStateManager {
            boolean isOnline();

            void addOnlineStateChangedListener(OnlineStateChangedListener listener);

            void removeOnlineStateChangedListener(OnlineStateChangedListener listener);

            /**
             * Going offline stops recording unless an order is serving.
             */
            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean online);
            }
        }

        interface BizOrderServingManager {
            boolean isOrderServing();

            /**
             * Null means no order, and the controller then starts without an order permission
             * check.
             */
            BizOrder getServingOrder();

            void addOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            void removeOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            void addTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            void removeTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            interface BizOrder {
                String getOrderId();

                int getBusinessId();

                int getProductId();

                /**
                 * False blocks start, and when an order change reports it, recording stops.
                 */
                boolean isRecordAllowed();

                long getTargetDuration();

                boolean isPooled();

                boolean isOrderFinished();

                boolean isTripFinished();
            }

            /**
             * The controller ignores a null order and caches any other as the latest recorded
             * order.
             */
            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(BizOrder order);
            }

            /**
             * True retries a start deferred by a phone call if mic permission is granted; false
             * slices the audio file.
             */
            interface TravelServingStateChangedListener {
                void onTravelServingStateChanged(boolean serving);
            }
        }

        /**
         * The delegate returns null from both methods when no service is set.
         */
        interface BizViewService {
            /** 申请权限时盖在页面上的说明卡片 */
            BizPermissionFloatCardView createPermissionFloatCardView(FragmentActivity activity);

            /** 权限被拒后引导去设置页的弹窗 */
            BizDialog showPermissionSettingDialog(FragmentActivity activity, Runnable onGoSetting);

            interface BizDialog {
                void dismiss();
            }

            interface BizPermissionFloatCardView {
                View getView();

                BizPermissionFloatCardView setTitle(String title);

                BizPermissionFloatCardView setContent(String content);
            }
        }

        /**
         * Passed to the controller's ACE helper, which is set up on each successful start.
         */
        interface TtsService {
            void addListener(TtsListener listener);

            void removeListener(TtsListener listener);

            interface TtsListener {
                void onTtsStart(int taskId, byte[] ttsData, int len);

                void onTtsStop(int taskId);
            }
        }

        /**
         * With no uploader, the delegate calls onUploadFailed at once instead of uploading.
         */
        interface BizAudioUploader {
            void upload(String path, Map<String, Object> params, UploadListener listener);

            interface UploadListener {
                void onUploadSucceeded(UploadResponse response);

                void onUploadFailed();
            }

            /**
             * Plain result holder whose public fields are also exposed through getters.
             */
            class UploadResponse {
                public int errno;
                public String errmsg;
                public int retry;

                public int getErrno() {
                    return errno;
                }

                public String getErrmsg() {
                    return errmsg;
                }

                public int getRetry() {
                    return retry;
                }
            }
        }
    }
}
