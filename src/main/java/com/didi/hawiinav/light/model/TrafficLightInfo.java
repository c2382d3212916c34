/*
 * Carries one light's displayed state for listeners, such as status, lane, direction, remaining
 * seconds, flags, position and id. Instances come from the nested Builder: each setter stores one
 * value and returns the builder for chaining, and build passes the builder to the constructor,
 * which copies all ten fields. Fields are package-private, so code outside this package can only
 * read them through the getters.
 */
package com.didi.hawiinav.light.model;

import com.didi.map.outer.model.LatLng;

public class TrafficLightInfo {
    int status;
    int lane;
    int direction;
    int remainingSeconds;
    boolean active;
    boolean flashing;
    boolean countdownVisible;
    LatLng position;
    String id;
    boolean enabled;

    public int getStatus() {
        return status;
    }

    public int getLane() {
        return lane;
    }

    public int getDirection() {
        return direction;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFlashing() {
        return flashing;
    }

    public boolean isCountdownVisible() {
        return countdownVisible;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Copies values at call time, so changing the builder afterwards leaves this object alone;
     * position is a shared reference, not a copy of the LatLng.
     */
    public TrafficLightInfo(Builder builder) {
        this.status = builder.status;
        this.lane = builder.lane;
        this.direction = builder.direction;
        this.remainingSeconds = builder.remainingSeconds;
        this.active = builder.active;
        this.flashing = builder.flashing;
        this.countdownVisible = builder.countdownVisible;
        this.position = builder.position;
        this.id = builder.id;
        this.enabled = builder.enabled;
    }

    /**
     * Any field left unset reaches the info object as 0, false or null.
     */
    public static class Builder {
        int status;
        int lane;
        int direction;
        int remainingSeconds;

        boolean active;
        boolean flashing;
        boolean countdownVisible;
        boolean enabled;

        LatLng position;
        String id;

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setLane(int lane) {
            this.lane = lane;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        /**
         * Stored without range checks, so a negative or any other int passes through.
         */
        public Builder setRemainingSeconds(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setFlashing(boolean flashing) {
            this.flashing = flashing;
            return this;
        }

        public Builder setCountdownVisible(boolean countdownVisible) {
            this.countdownVisible = countdownVisible;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Each call creates a new object, so one builder can produce several infos, each holding
         * the values set so far.
         */
        public TrafficLightInfo build() {
            return new TrafficLightInfo(this);
        }
    }
}
