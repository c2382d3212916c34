/*
 * Mutable holder of a label, a map position and a heading, all public fields with no checks.
 */
package com.didi.map.hawaii.slidingdowngrade.hundredfiftyeightyxzssxg;

import com.didi.map.outer.model.LatLng;

/**
 * 位置信息模型类
 * 包含标签、位置和朝向
 */
public class LabeledPosition {
  public String label;
  public LatLng position;
  public float heading;
}
