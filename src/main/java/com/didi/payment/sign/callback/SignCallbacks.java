package com.didi.payment.sign.callback;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.ISignResultCallback;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

/**
 * Callback definitions for sign module
 * 签约模块的回调接口
 */
public interface SignCallbacks {

    /**
     * Listener for sign and cancel-sign flows; the int signStatus values passed here are not
     * defined in this file.
     */
    interface SignListener {

        /**
         * Success
         * 签约/解约成功
         *
         * @param info       SignInfo
         * @param signStatus int
         */
        void onSignSuccess(SignInfo info, int signStatus);


        /**
         * Progress
         * 签约/解约执行中
         *
         * @param signStatus int
         */
        void onProgress(int signStatus);

        /**
         * Auto-pay result
         * 开关设置回调
         *
         * @param info AutoPayInfo
         * @param isOn boolean true=开，false=关
         */
        void onAutoPayResult(AutoPayInfo info, boolean isOn);

        /**
         * Error
         * 签约/解约失败
         *
         * @param error ISignResultCallback
         */
        void onError(ISignResultCallback error);

        /**
         * 业务失败返回码
         *
         * @param errCode int
         */
        void onErrorCode(int errCode);


        /**
         * 状态变更
         *
         * @param signStatus int
         */
        void onStatusChanged(int signStatus);

    }

    /**
     * View side of the sign flow; a presenter drives dialogs, errors, status and redirects through
     * it.
     */
    interface ViewCallback {

        void showDialog(String title);

        void hideDialog();

        void showError(String error);

        /**
         * Shows a short message; the parameter is named error but any text can be passed.
         */
        void showToast(String error);



        /**
         * 签约/解约结果
         *
         * @param status SignStatus
         */
        void onSignStatus(SignStatus status);


        /**
         * 二次跳转 url
         *
         * @param url String
         */
        void onRedirect(String url);


        /**
         * 二次跳转 url，带 flag
         *
         * @param url      String
         * @param isRefuse boolean
         */
        void onRedirectWithFlag(String url,boolean isRefuse);

        /**
         * Both accessors let callers launch screens or read resources without holding the view
         * itself.
         */
        FragmentActivity getActivity();

        Context getContext();

    }
}
