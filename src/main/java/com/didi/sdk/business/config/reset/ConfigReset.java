/*
 * Push listener, registered through the @Service annotation, that resets the shared configuration
 * service whenever a push of its target message type arrives.
 */
package com.didi.sdk.business.config.reset;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.PushServiceProvider;
import com.didichuxing.foundation.services.impl.Service;

@Service(PushServiceProvider.CommonDiPushListener.class)
public final class ConfigReset implements PushServiceProvider.CommonDiPushListener {
    @Override
    public int getTargetMsgType() {
        return 22;
    }

    @Override
    public void onReceived(String message) throws Exception {
        ConfigManager.getInstance().getConfigService().reset((ConfigServiceProvider.Request.Callback) null);
    }
}
