/*
 * Holds one downgrade setting (model, on/off flag, threshold and level), set in the constructor
 * and read only through getters.
 */
package com.didi.map.hawaii.slidingdowngrade.hundredfiftyeightyxzssxg;

import com.didi.map.hawaii.slidingdowngrade.model.DowngradeModel;

/**
 * 降级策略配置类
 */
 public class DowngradeStrategy {
  private DowngradeModel config;
  private boolean enabled;
  private float threshold;
  private int level;

    /**
     * Arguments are not checked, so a null config or any number is stored and returned as given.
     */
    public DowngradeStrategy(DowngradeModel config, boolean enabled, float threshold, int level) {
        this.config = config;
        this.enabled = enabled;
        this.threshold = threshold;
        this.level = level;
    }

    public DowngradeModel getConfig() { return config; }
    public boolean isEnabled() { return enabled; }
    public float getThreshold() { return threshold; }
    public int getLevel() { return level; }
  }
