/*
 * Wraps a no-argument function as a TimerTask, logging a debug line before each run.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.bootstrap.Logger2
import java.util.TimerTask

class PollingTask(private val action: () -> Unit) : TimerTask() {
    override fun run() {
        Logger2.debug("batch bundle start polling..")
        action()
    }
}
