/*
 * Sends an SMS code to the phone held by messenger and then verifies the code the user types,
 * reporting back only through the view. Both requests are built from the shared messenger session
 * id, the LoginStore token and the country code. requestSms has to succeed first, so that the view
 * starts its countdown and the user has a code to enter. nextOperate then sets RESULT_OK or
 * RESULT_CANCELED on the view. The exception is errno 41073, which sets no result and keeps the
 * user on the screen to retry.
 */
package com.didi.unifylogin.presenter

import android.app.Activity
import android.content.Context
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.api.ApiSwitch
import com.didi.unifylogin.base.model.LoginModel
import com.didi.unifylogin.base.net.pojo.request.CommonVerifyParam
import com.didi.unifylogin.base.net.pojo.request.MfaCodeMtParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse
import com.didi.unifylogin.store.LoginStore
import com.didi.unifylogin.utils.OmegaTracker
import com.didi.unifylogin.utils.PhoneEncryptUtil
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback
import com.didi.unifylogin.view.ability.IVerifyCodeView

class MultiFactorPresenter(view: IVerifyCodeView, context: Context) : BaseCodePresenter(view, context) {

    override fun nextOperate() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying))

        // The entered code is stored in messenger as well as being sent in the verify request
        // below.
        messenger.setCode(view.getCode());
        val param = CommonVerifyParam(context, messenger.getSessionId())
        param.setToken(LoginStore.getInstance().getToken())
        param.setPhone(messenger.getPhone())
        param.setCountryCode(messenger.getCountryCode())
        param.setCode(view.getCode())

        val loginService = LoginModel.getInstance(context)

        loginService.verify(param, object : LoginServiceCallback<BaseResponse>(view) {
            override fun handleResponse(response: BaseResponse): Boolean {
                // Every verify response is tracked with its errno before the branch, so failures
                // are counted as well as successes.
                OmegaTracker("pub_passport_mfa_sms_result_sw").addParam("error", response.errno).send()
                if (response.errno == 0) {
                    view.showToast(R.string.login_unify_verify_success)
                    view.setResultCode(Activity.RESULT_OK)
                } else if (response.errno == 41073) {
                    view.showErrorMessage(response.error)
                    view.clearCodeInput()
                    return true
                } else {
                    // Any other non-zero errno cancels the result and returns false; this is the
                    // only branch of this callback that returns false.
                    view.setResultCode(Activity.RESULT_CANCELED)
                    return false
                }
                return true
            }
        })
    }

    override fun notReceiveCode() {

    }

    override fun requestSms(codeType: Int) {
        val param = MfaCodeMtParam(context, messenger.getSessionId())
        param.setType(0)
        param.setToken(LoginStore.getInstance().getToken())
        param.setCountryCode(messenger.getCountryCode())
        // The phone is sent either encrypted or plain, never both, depending on
        // ApiSwitch.isCodeMtEncrypted.
        if (ApiSwitch.isCodeMtEncrypted) {
            param.setEncryptedPhone(PhoneEncryptUtil.encrypt(context, messenger.getPhoneNumber()))
        } else {
            param.setPhone(messenger.getPhoneNumber())
        }
        val loginService = LoginModel.getInstance(context)
        loginService.sendSms(param, object : LoginServiceCallback<CodeMtResponse>(view) {
            override fun handleResponse(response: CodeMtResponse): Boolean {
                if (response.errno == 0) {
                    // The code type, prompt and voice-support flag from the response are stored in
                    // the presenter and messenger before the countdown starts.
                    setCodeType(response.code_type)
                    messenger.setPrompt(response.prompt)
                    messenger.setVoiceSupport(response.voiceSupport)
                    view.startCountdown()
                    view.showToast(R.string.login_unify_send_sms_code_success)
                    return true
                } else {
                    // A failed send cancels the result, just like a verify error other than 41073.
                    view.setResultCode(Activity.RESULT_CANCELED)
                    return false
                }
            }
        })
    }
}
