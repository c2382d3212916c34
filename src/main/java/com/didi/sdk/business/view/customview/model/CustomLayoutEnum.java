/*
 * Lists numeric template codes; interceptEndOff carries code 1, which CustomModelParser compares
 * against incoming codes.
 */
package com.didi.sdk.business.view.customview.model;

public enum CustomLayoutEnum {

    interceptEndOff(1),

    ;

    public final int value;

    CustomLayoutEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }


}
