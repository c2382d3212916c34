package com.didi.nav.driving.glidewrapper.exception

/**
 * Why an image request failed, free of the image library's types.
 */
class GlideWrapperException(message: String?, cause: Throwable?) : Exception(message, cause)
