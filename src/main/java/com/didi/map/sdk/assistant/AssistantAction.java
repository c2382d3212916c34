/*
 * Single-method callback, passed with setCancelable to an AssistantPanel.
 */
package com.didi.map.sdk.assistant;

public interface AssistantAction {
  void onAction();
}
