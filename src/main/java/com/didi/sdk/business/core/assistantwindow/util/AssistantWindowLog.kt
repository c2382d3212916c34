package com.didi.sdk.business.core.assistantwindow.util

/** The assistant window's log tag. */
object AssistantWindowLog {
    /**
     * One tag, so all assistant window logs can be filtered together.
     */
    const val TAG = "AssistantWindow"
}
