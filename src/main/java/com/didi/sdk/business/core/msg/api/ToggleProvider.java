/*
 * Service contract that supplies a Toggle, looked up through the foundation SPI loader.
 */
package com.didi.sdk.business.core.msg.api;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider
public interface ToggleProvider {
    Toggle getToggle();

    abstract class Toggle {
        /**
         * Passes the flag straight to the subclass's applyValue and returns its result.
         */
        public boolean apply(boolean updateStamp) {
            return applyValue(updateStamp);
        }

        public abstract boolean applyValue(boolean updateStamp);
    }
}
