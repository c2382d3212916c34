package com.didi.map.hawaii.slidingdowngrade.model;

/**
 * Configuration of the sliding downgrade, handed to its strategy.
 */
public class DowngradeModel {
}
