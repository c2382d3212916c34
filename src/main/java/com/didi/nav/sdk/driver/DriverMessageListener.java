/*
 * Service interface that receives driver-side events as single message strings.
 */
package com.didi.nav.sdk.driver;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

@ServiceInterface
public interface DriverMessageListener {

    void onEvent(String message);
}
