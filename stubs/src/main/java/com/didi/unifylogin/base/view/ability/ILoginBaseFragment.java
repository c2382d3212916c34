/* Stand-in for the sign-in SDK's page base: what every sign-in page shows. */
package com.didi.unifylogin.base.view.ability;

public interface ILoginBaseFragment {
    void showLoading(String text);

    void hideLoading();

    void showToast(int textRes);

    void showError(String text);

    void setResultCode(int resultCode);
}
