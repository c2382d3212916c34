package com.didi.sdk.foundation.hybrid.view

/** The container's FusionTime recorder; a container without one returns null. */
class FusionTimeRecorder
