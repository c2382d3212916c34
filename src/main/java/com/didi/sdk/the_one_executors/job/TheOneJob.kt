package com.didi.sdk.the_one_executors.job

/**
 * 用来区分Runnable的便利性的接口，使用起来跟Runnable一样
 */
interface TheOneJob : Runnable
