/*
 * Interface that returns the current driver status on request.
 */
package com.didi.nav.sdk.driver.upload;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface DriverStatusProvider {

     DriverStatus getDriverStatus();
}
