package com.didichuxing.upgrade.config;

import java.io.Serializable;

/** The upgrade configuration as read, kept whole in CommonParams.rawConfig. */
public class UpgradeConfig implements Serializable {
}
