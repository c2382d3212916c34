package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map router SDK's page scene, in one of its flow types. */
public class EstimateScene extends Scene {
    private final int type;

    public EstimateScene(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
