package com.didi.drn.util.interceptor

/** What an interceptor chain carries; interceptors read it as `value` or `getData()`. */
class Request2<V>(val value: V) {
    fun getData(): V = value
}

/** What an interceptor chain answers. */
class Response<T>(val value: T) {
    /**
     * For example, a carried 42 prints "Response(42)".
     */
    override fun toString() = "Response($value)"
}
