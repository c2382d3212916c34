package com.didi.sdk.foundation.hybrid.view

/** The container's PageTime recorder; a container without one returns null. */
class PageTimeRecorder
