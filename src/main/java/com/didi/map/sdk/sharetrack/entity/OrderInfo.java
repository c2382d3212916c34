package com.didi.map.sdk.sharetrack.entity;

/**
 * The order a share-track route request belongs to.
 */
public class OrderInfo {
}
