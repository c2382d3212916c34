package com.kf.universal.pay.biz.ui

import android.view.View

/** A part of the pay page that hands out its view. */
interface IUniversalView {
    /**
     * The page places whatever view this returns, and the part owns that view's contents.
     */
    fun getView(): View
}
