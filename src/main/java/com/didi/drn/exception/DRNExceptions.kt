package com.didi.drn.exception

/** The page's errors, as the container reports them. */
typealias DRNExceptionInfo = com.didi.drn.exception.interceptor.ExceptionRequest

/** The page's bundle could not be fetched. */
class DRNNetWorkException(message: String) : Exception(message)

/** The page did not render within its timeout. */
class DRNTimeOutException(message: String) : Exception(message)
