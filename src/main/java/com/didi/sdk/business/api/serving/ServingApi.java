package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.ApiLogger;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The serving side as the other modules see it: whether the driver is online (the car status
 * module sets it) and the travel service, which the order module registers in the service
 * registry.
 */
public final class ServingApi {

    /** Takes a travel of the carpool side to the page of its state. */
    public interface TravelService {
        void handleTravelStatus(String orderId, String travelId);
    }

    private static final ServingApi INSTANCE = new ServingApi();

    /**
     * Volatile, so the flag set by the car status module is seen on every thread.
     */
    private volatile boolean online;
    /**
     * Volatile, so a cached service is seen across threads.
     */
    private volatile TravelService travelService;

    private ServingApi() {
    }

    public static ServingApi getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** The registered travel service; with none registered, a travel is only logged. */
    public TravelService getTravelService() {
        TravelService service = travelService;
        // The registry is asked again on each call until a service is found. The logging fallback
        // is not cached, so a service registered later is still picked up.
        if (service == null) {
            service = ServiceLoader.load(TravelService.class).get();
            if (service == null) {
                return (orderId, travelId) -> ApiLogger.getInstance()
                        .warn("ServingApi", "no travel service for " + orderId + "/" + travelId);
            }
            travelService = service;
        }
        return service;
    }
}
