package com.didi.sdk.map.mappoiselect.departure.controller;

import com.sdk.poibase.model.RpcPoi;

/**
 * Drives the departure (pick-up point) choice: the departure POI and its notification.
 */
public interface DepartureController {
    RpcPoi getDeparturePoi();

    boolean shouldNotifyDeparture();

    void notifyDeparture();
}
