package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map router SDK's page scene, in one of its flow types. */
public class SendOffScene extends Scene {
    private final int type;

    public SendOffScene(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
