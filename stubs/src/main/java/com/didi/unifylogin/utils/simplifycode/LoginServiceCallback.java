/*
 * Stand-in for the sign-in SDK's callback: hides the page's loading; a response the page does not
 * handle, or a failed request, shows the error.
 */
package com.didi.unifylogin.utils.simplifycode;

import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

import java.io.IOException;

public abstract class LoginServiceCallback<T extends BaseResponse> {
    private final ILoginBaseFragment view;

    public LoginServiceCallback(ILoginBaseFragment view) {
        this.view = view;
    }

    /** Returns whether the page handled the response. */
    public abstract boolean handleResponse(T response);

    public void onSuccess(T response) {
        view.hideLoading();
        if (!handleResponse(response)) {
            view.showError(response.error);
        }
    }

    public void onFail(IOException e) {
        view.hideLoading();
        view.showError(e.getMessage());
    }
}
