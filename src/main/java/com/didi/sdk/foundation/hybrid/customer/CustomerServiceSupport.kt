package com.didi.sdk.foundation.hybrid.customer

/** The customer-service entrance of a web page; a container without one returns null. */
class CustomerServiceSupport
