package com.didi.map.hawaii.slidingdowngrade.hundredfiftyeightyxzssxg;

import com.didi.map.outer.model.LatLng;

/**
 * 朝向工具类
 * 提供方向角计算和角度处理功能
 */
public class HeadingUtils {

  /**
   * 计算两点之间的朝向角度
   * 以北为0度，顺时针增加
   *
   * @param start 起点位置
   * @param end 终点位置
   * @return 朝向角度（-90到270度），任一点为null时返回0
   */
  public static float computeHeading(LatLng start, LatLng end) {
    if (start == null || end == null) return 0f;
    // Raw degree differences are used, with no spherical or latitude correction.
    double deltaLng = end.longitude - start.longitude;
    double deltaLat = end.latitude - start.latitude;
    
    // 使用atan2计算角度，然后转换为以北为0度、顺时针的方位角
    double angle = Math.atan2(deltaLat, deltaLng);
    // atan2 measures counterclockwise from east; 90 minus it gives clockwise from north, in
    // -90..270. For due west atan2 is 180, giving -90. Identical points give 90.
    float bearing = (float) (90.0 - angle / Math.PI * 180.0);
    return bearing;
  }

  /**
   * 归一化角度差值到[-180, 180]范围
   * 用于处理角度跳变问题，确保角度差值在合理范围内
   *
   * @param targetDeg 目标角度
   * @param currentDeg 当前角度
   * @return 归一化后的角度差值
   */
  public static float normalizeAngleDelta(float targetDeg, float currentDeg) {
    float delta = targetDeg - currentDeg;
    // Only one correction each way, so inputs must lie within one turn. For target 350 and current
    // 10, delta 340 becomes -20.
    if (delta < -180f) delta += 360f;
    if (delta > 180f) delta -= 360f;
    return delta;
  }

  /**
   * 角度连续化处理
   * 当前角度比目标角度大180度以上时，将目标角度加上360度，
   * 避免在边界位置出现角度值的突然跳变
   *
   * @param currentAngle 当前角度（度）
   * @param targetAngle 目标角度（度）
   * @return 处理后的目标角度（度）
   */
  public static float unwrapAngle(float currentAngle, float targetAngle) {
      // Only ever adds 360 once, never subtracts. For current 350 and target 10, the result is
      // 370.
      return currentAngle - targetAngle > 180.0 ? targetAngle + 360f : targetAngle;
  }

}
