package com.didi.drn.download.pkg.utils

/** Tells apart two downloads of the same bundle and version: the time, then a counter. */
internal fun uniqueTag(): String = "${System.currentTimeMillis()}${incrementCounter()}"
