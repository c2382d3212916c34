/* Stand-in for the sign-in SDK's presenter base. */
package com.didi.unifylogin.base.presenter;

public interface ILoginBasePresenter {
}
