package com.didi.sdk.business.api.push

/** A listener of the home container's pushes, of payload type T. */
interface PushListener<T>
