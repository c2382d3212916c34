/*
 * Adds to the recognize-task contract a startAsr call taking timing, priority, robot id and an
 * optional string list.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

public abstract interface AssistantRecognizeTask : IRecognizeTask {
  public abstract fun startAsr(
    timestamp: Long,
    processId: String?,
    priority: Int,
    recognizeTime: Int,
    robotId: Int,
    recognitionList: List<String?>?
  ): Unit
}
