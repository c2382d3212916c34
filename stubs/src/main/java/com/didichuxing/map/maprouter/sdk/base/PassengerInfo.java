package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map router SDK's passenger: id, location switch and last known place. */
public class PassengerInfo {
    private final String passengerId;
    private final boolean locSwitch;
    public double lat;
    public double lng;

    public PassengerInfo(String passengerId, boolean locSwitch) {
        this.passengerId = passengerId;
        this.locSwitch = locSwitch;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public boolean getLocSwitch() {
        return locSwitch;
    }

    @Override
    public String toString() {
        return "PassengerInfo{" + passengerId + ", switch=" + locSwitch + ", " + lat + "," + lng + "}";
    }
}
