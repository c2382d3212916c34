package com.didi.unifylogin.presenter

import android.content.Context
import com.didi.unifylogin.base.model.FragmentMessenger
import com.didi.unifylogin.view.ability.IVerifyCodeView

/**
 * Presenter of an SMS code page: the code type last sent and the messenger that carries the
 * session and phone between the sign-in pages.
 */
abstract class BaseCodePresenter(protected val view: IVerifyCodeView, protected val context: Context) {

    var messenger: FragmentMessenger = FragmentMessenger()

    /**
     * 0 until setCodeType is called.
     */
    var codeType: Int = 0
        private set

    fun setCodeType(type: Int) {
        codeType = type
    }

    /** The code is typed: verify it. */
    abstract fun nextOperate()

    abstract fun notReceiveCode()

    /**
     * Inside implementations this parameter shadows the codeType property.
     */
    abstract fun requestSms(codeType: Int)
}
