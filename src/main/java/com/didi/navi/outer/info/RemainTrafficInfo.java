/*
 * Holds an id together with remaining eta and eda values, and offers a copy constructor and a
 * reset back to zero.
 */
package com.didi.navi.outer.info;

/**
 * 剩余eta eda对象
 */
public class RemainTrafficInfo {
    public long uniqueId;
    public int remainEta;
    public int remainEda;

    public RemainTrafficInfo() {

    }

    /**
     * If the source is null, every field keeps its default of 0, which is the same state that
     * reset produces.
     */
    public RemainTrafficInfo(RemainTrafficInfo info) {
        if (info != null) {
            this.uniqueId = info.uniqueId;
            this.remainEda = info.remainEda;
            this.remainEta = info.remainEta;
        }
    }

    /**
     * Clears all three fields to 0 in place, so the instance can be reused.
     */
    public void reset() {
        uniqueId = 0;
        remainEta = 0;
        remainEda = 0;
    }

    @Override
    public String toString() {
        return "RemainTrafficInfo{" +
                "uniqueId=" + uniqueId +
                ", remainEta=" + remainEta +
                ", remainEda=" + remainEda +
                '}';
    }
}
