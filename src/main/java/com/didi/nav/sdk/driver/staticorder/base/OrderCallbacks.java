/*
 * Groups callback-related nested interfaces: Listener and Marker declare no methods, and
 * ExtendedListener adds nothing to BaseOrderContract.Callback.
 */
package com.didi.nav.sdk.driver.staticorder.base;

import com.didi.nav.sdk.driver.order.base.BaseOrderContract;

public interface OrderCallbacks {

      public interface Listener {

      }

      public interface Marker {

      }

      public interface ExtendedListener extends BaseOrderContract.Callback {}
}
