package com.telvevan.common.tracesdk;

/** Messages of the location trace upload. */
public final class LocInfoProtoBuf {
    private LocInfoProtoBuf() {
    }

    public static final class CellInfo {
        public enum CellType {
            UNKNOWN
        }
    }
}
