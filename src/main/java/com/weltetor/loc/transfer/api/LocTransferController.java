/*
 * Service contract found by the SPI loader and driven by VadFacade: start and stop, mode and timed
 * configuration, plus registration of result, VAD and message listeners.
 */
package com.weltetor.loc.transfer.api;

import com.didichuxing.foundation.spi.annotation.Service;

import java.util.Map;

@Service
public interface LocTransferController {

    void start();

    void setMode(int mode);

    void configure(int timeoutMills, Map<String, String> map);

    void reconfigure(int timeoutMills, Map<String, String> map);

    void setResultListener(ResultListener listener);

    void removeResultListener(ResultListener listener);

    void stop();

    void setCallback(VadCallback callback);

    void removeCallback(VadCallback callback);

    void setMessageListener(MessageListener listener);
}
