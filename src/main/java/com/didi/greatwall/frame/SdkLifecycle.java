package com.didi.greatwall.frame;

import android.content.Context;

/**
 * Lifecycle hooks for an SDK: init sets it up with a context, and release frees what init took.
 */
public interface SdkLifecycle {
  /**
   * 初始化
   * @param context
   */
  void init(Context context);

  /**
   * 释放资源
   * @param context
   */
  void release(Context context);
}
