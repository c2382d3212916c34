package com.didi.sdk.the_one_executors.job

import java.util.concurrent.Callable

/**
 * 用来区分Callable的便利性的接口，使用起来跟Callable一样
 */
interface TheOneCallable<T> : Callable<T>
