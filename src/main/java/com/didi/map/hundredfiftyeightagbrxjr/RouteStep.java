/*
 * One route step with its index, start and end points, length and duration, all public and
 * unchecked.
 */
package com.didi.map.hundredfiftyeightagbrxjr;

import com.didi.map.outer.model.LatLng;

public class RouteStep {

	/**
	 * 索引
	 */
	public int index;

	/**
	 * 起始点
	 */
	public LatLng startPoint;

	/**
	 * 终止点
	 */
	public LatLng endPoint;

	/**
	 * 长度
	 */
	public int length;

	/**
	 * 耗时
	 */
	public int duration;
}
