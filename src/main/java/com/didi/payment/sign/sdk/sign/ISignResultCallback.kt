/*
 * Callback contract with a single hook for a successful sign flow.
 */
package com.didi.payment.sign.sdk.sign

interface ISignResultCallback {
    fun onSignSuccess()
}
