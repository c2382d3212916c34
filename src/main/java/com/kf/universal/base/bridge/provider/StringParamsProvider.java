/*
 * Supplies string parameters, stored through StringParamsRegistry by JsBridge.
 */
package com.kf.universal.base.bridge.provider;

import java.util.HashMap;

public interface StringParamsProvider {

    HashMap<String, String> getStringParams();

}
