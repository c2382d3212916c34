package com.didi.sdk.tools.utils

import android.os.CountDownTimer

/**
 * A count-down on the main looper: ticks every interval until the time in the future has passed.
 */
abstract class LocalCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval)
