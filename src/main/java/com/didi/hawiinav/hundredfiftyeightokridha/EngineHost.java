/*
 * Supplies the car engine, its callback configuration and a readiness flag. EngineManager forwards
 * its engine queries here.
 */
package com.didi.hawiinav.hundredfiftyeightokridha;

import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.core.route.CallbackConfig;

public interface EngineHost {

    CarEngine getEngine();

    CallbackConfig getCallbackConfig();

    boolean isEngineReady();

}
