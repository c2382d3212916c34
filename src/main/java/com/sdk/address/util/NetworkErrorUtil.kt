package com.sdk.address.util

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.UnknownHostException

/** Tells a failure of the network (no route, no connection, timeout) from one the server gave. */
object NetworkErrorUtil {
    /**
     * Null is not a network error. SocketTimeoutException is an InterruptedIOException, so
     * timeouts count as network errors.
     */
    @JvmStatic
    fun isNetworkError(e: IOException?): Boolean = e is UnknownHostException || e is ConnectException ||
            e is NoRouteToHostException || e is SocketException || e is InterruptedIOException
}
