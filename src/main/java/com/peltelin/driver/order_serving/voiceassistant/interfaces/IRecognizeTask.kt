/*
 * Declares the recognize-task lifecycle: init returns an IRecognizeTask, cancelRecognizeTask takes
 * a callback flag, and release ends it.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

public abstract interface IRecognizeTask {
  public abstract fun init(): IRecognizeTask

  public abstract fun cancelRecognizeTask(needCallback: Boolean): Unit

  public abstract fun release(): Unit
}
