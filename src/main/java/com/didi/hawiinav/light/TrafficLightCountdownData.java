/*
 * Describes the signal timing of one traffic light: its position and distance, a validity window
 * from timeFrom to timeTo, and a list of phases, each covering a span given by start and end.
 * findPhase walks that list and returns the first phase whose span, scaled by 60, contains the
 * given value. A phase can also report its scaled start shifted by its offset. Equality and
 * hashing of a light use only type, phases and version, and those of a phase ignore its label, so
 * position, distance and the validity window never affect a match.
 */
package com.didi.hawiinav.light;

import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * 信号灯读秒详细信息
 */
public class TrafficLightCountdownData {

    public static final String ROUTE_TRAFFIC_LIGHT_TAG = "RouteTrafficLight";

    public String version;
    public LatLng position;  //当前信号灯的位置
    public int distance;  //信号灯距离当前位置的距离
    public int type;
    public int level;
    public long timeFrom; //该信号灯配时开始有效的时间
    public long timeTo; //该信号灯配时失效的时间
    /**
     * findPhase reads this list in order, so it must be non-null by then, and where spans overlap
     * the earlier phase wins.
     */
    public List<Phase> phases; //配时信息

    /** 版本是否为1.0 */
    public boolean isVersionOne() {
        // The literal comes first so that a null version yields false instead of throwing.
        return "1.0".equals(version);
    }

    /**
     * Returns null when no phase covers the value; for example, with phases spanning 7 to 9 and 9
     * to 12, a value of 540 falls in the second, since each span is half-open.
     */
    public Phase findPhase(int minutes) {
        for (Phase phase : phases) {
            if (phase.isActiveAt(minutes)) {
                return phase;
            }
        }
        return null;
    }

    /**
     * Two lights with the same validity window get the same key, such as 100_200, whatever their
     * phases.
     */
    public String getKey() {
        return timeFrom + "_" + timeTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrafficLightCountdownData that = (TrafficLightCountdownData) o;
        return type == that.type && Objects.equals(phases, that.phases) && Objects
                .equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, phases, version);
    }

    @Override
    public String toString() {
        return "TrafficLightCountdownData{type=" + type + ", phase=" + phases + ", V='" + version + "', dis=" + distance +'}';
    }

    public static class Phase {

        public int start; //该相位有效起始时间
        public int end; //该相位有效结束时间
        public int cycle;  //周期时长
        public int green;  //绿灯时长
        public int red;  //红灯时长
        public int yellow; //黄灯时长
        public int offset;  //偏移时长
        public int label; //相位标识符

        /** 判断当前时刻绿信比阶段是否生效 */
        public boolean isActiveAt(int minutes) {
            // Half-open span: with start 7 and end 9 this is true from 420 up to 539.
            return (start * 60) <= minutes && minutes < (end * 60);
        }

        public int getStartTime() {
            // Start 7 with offset 15 gives 435.
            return start * 60 + offset;
        }

        public boolean isOutsideRange(int nowSecondsOfDay) {
            // Both ends count as inside, so with end 9 the value 540 is neither active per
            // isActiveAt nor outside here.
            return nowSecondsOfDay < start * 60 || nowSecondsOfDay > end * 60;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Phase phase = (Phase) o;
            return start == phase.start &&
                    end == phase.end &&
                    cycle == phase.cycle &&
                    green == phase.green &&
                    red == phase.red &&
                    yellow == phase.yellow &&
                    offset == phase.offset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(start, end, cycle, green, red, yellow, offset);
        }

        @Override
        public String toString() {
            return "TrafficLightsPhase{" +
                    "start=" + start +
                    ", end=" + end +
                    ", cycle=" + cycle +
                    ", green=" + green +
                    ", red=" + red +
                    ", yellow=" + yellow +
                    ", offset=" + offset +
                    ", L=" + label +
                    '}';
        }

    }

    /**
     * Kept only in source and dropped by the compiler; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }

    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    public static class LaneState {
        public static final int LANE_ZERO = 0;
        public static final int LANE_ONE = 1;
        public static final int LANE_TWO = 2;
        public static final int LANE_THREE = 3;
        public static final int LANE_FOUR = 4;
        public static final int LANE_FIVE = 5;
        public static final int LANE_SIX = 6;
        public static final int LANE_SEVEN = 7;
        public static final int LANE_EIGHT = 8;
        @Retention(RetentionPolicy.SOURCE)
        public @interface LaneStateType {
        }
    }

    public static class SignalState {
        public static final int STATE_ZERO = 0;
        public static final int STATE_ONE = 1;
        public static final int STATE_TWO = 2;
        public static final int STATE_THREE = 3;
        @Retention(RetentionPolicy.SOURCE)
        public @interface SignalStateType {
        }
    }

    public static class TurnState {
        public static final int TURN_ZERO = 0;
        public static final int TURN_ONE = 1;
        public static final int TURN_TWO = 2;
        public static final int TURN_THREE = 3;
        @Retention(RetentionPolicy.SOURCE)
        public @interface TurnStateType {
        }
    }
}
