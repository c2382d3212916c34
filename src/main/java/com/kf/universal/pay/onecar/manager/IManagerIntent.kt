package com.kf.universal.pay.onecar.manager

/**
 * Intent的标记接口
 */
interface IManagerIntent
