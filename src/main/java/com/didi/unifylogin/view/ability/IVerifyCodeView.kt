package com.didi.unifylogin.view.ability

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment

/** The page where the user types an SMS code. */
interface IVerifyCodeView : ILoginBaseFragment {
    fun getCode(): String

    /**
     * A null message is accepted.
     */
    fun showErrorMessage(message: String?)

    fun clearCodeInput()

    fun startCountdown()
}
