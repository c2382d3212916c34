/*
 * Chainable filter settings: every setter returns the criteria, getters return boxed Integer
 * values, and reset returns the criteria to its defaults, with plain int constants for levels and
 * modes.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

public interface FilterCriteria {
    int MODE_1001 = 1001;
    int MODE_1002 = 1002;
    int MODE_1003 = 1003;
    int MODE_1004 = 1004;

    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;
    int LEVEL_6 = 6;

    int MODE_1 = 1;

    int MODE_2 = 2;

    /**
     * Setters take a primitive int, so a field can be cleared back to unset only through reset.
     */
    FilterCriteria setLevel(int level);

    Integer getLevel();

    FilterCriteria setMode(int mode);

    Integer getMode();

    FilterCriteria setRangeStart(int rangeStart);

    Integer getRangeStart();

    FilterCriteria setRangeEnd(int rangeEnd);

    Integer getRangeEnd();

    FilterCriteria setValue(int value);

    Integer getValue();

    FilterCriteria reset();
}
