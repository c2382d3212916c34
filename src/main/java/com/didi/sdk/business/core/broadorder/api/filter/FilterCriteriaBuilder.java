/*
 * A mutable FilterCriteria whose factories set every field before returning it. create() builds an
 * instance and calls reset(), while copyOf builds one and overwrites each field from another
 * criteria. Level, mode and range are boxed Integers that may be null, but value is a primitive
 * int. Because of that, getValue never returns null.
 */
package com.didi.sdk.business.core.broadorder.api.filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterCriteriaBuilder implements FilterCriteria {

    /**
     * With SOURCE retention the annotation is dropped from class files, though its int constants
     * remain ordinary compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Codes {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
    }

    public Integer mLevel;
    public Integer mMode;
    public Integer mRangeStart;
    public Integer mRangeEnd;
    public int mValue;
    
    /**
     * Both factories overwrite these defaults, so level 3 is never seen through create or copyOf.
     */
    private FilterCriteriaBuilder() {
        mLevel = FilterCriteria.LEVEL_3;
        mValue = 0;
    }

    public static FilterCriteria create() {
        // reset sets level 2, so a new criteria has level 2, null mode and range, and value 0.
        return new FilterCriteriaBuilder().reset();
    }

    /**
     * Returns a new criteria holding the level, mode, range and value of the given criteria.
     */
    public static FilterCriteria copyOf(FilterCriteria criteria) {
        FilterCriteriaBuilder copy = new FilterCriteriaBuilder();
        // Level, mode and range are copied as they are, so a null in the source stays null in the
        // copy.
        copy.mLevel = criteria.getLevel();
        copy.mMode = criteria.getMode();
        copy.mRangeStart = criteria.getRangeStart();
        copy.mRangeEnd = criteria.getRangeEnd();
        Integer value = criteria.getValue();
        // mValue is a primitive, so unboxing a null here would throw a NullPointerException; null
        // therefore becomes 0.
        copy.mValue = value != null ? value : 0;
        return copy;
    }

    @Override
    public Integer getLevel() {
        return mLevel;
    }

    @Override
    public FilterCriteria setLevel(int level) {
        mLevel = level;
        return this;
    }

    @Override
    public Integer getMode() {
        return mMode;
    }

    @Override
    public FilterCriteria setMode(int mode) {
        mMode = mode;
        return this;
    }

    @Override
    public Integer getRangeStart() {
        return mRangeStart;
    }

    @Override
    public FilterCriteria setRangeStart(int rangeStart) {
        mRangeStart = rangeStart;
        return this;
    }

    @Override
    public Integer getRangeEnd() {
        return mRangeEnd;
    }

    @Override
    public FilterCriteria setRangeEnd(int rangeEnd) {
        mRangeEnd = rangeEnd;
        return this;
    }

    @Override
    public Integer getValue() {
        // The int is boxed on each call, so unlike the other getters this one cannot return null.
        return mValue;
    }

    @Override
    public FilterCriteria setValue(int value) {
        mValue = value;
        return this;
    }

    @Override
    public FilterCriteria reset() {
        // This restores level 2, not the constructor's level 3.
        mLevel = FilterCriteria.LEVEL_2;
        mMode = null;
        mRangeStart = null;
        mRangeEnd = null;
        mValue = 0;

        return this;
    }
}
