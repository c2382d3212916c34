/*
 * Maps integer type codes to fixed padding values, and exposes a base padding and a minimum
 * padding. Only the codes 1 to 10, 15 and 16 are defined. Each private value pairs with the public
 * code declared next to it, and getPaddingForType is the only way to read those values.
 */
package com.didi.sdk.map.common.base.hundredfiftyeightokridha;

public class PaddingConfig {

    /**
     * Read through getBasePadding and getMinPadding; these two are not tied to any type code.
     */
    private static final int basePadding = 120;
    private static final int minPadding = 30;

    private static final int paddingValueForTypeOne = 85;
    public static final int typeOne = 1;

    private static final int paddingValueForTypeTwo = 90;

    public static final int typeTwo = 2;

    private static final int paddingValueForTypeThree = 100;

    public static final int typeThree = 3;

    /**
     * Types four and five share the value 95, so a caller cannot tell them apart by the result.
     */
    private static final int paddingValueForTypeFour = 95;
    public static final int typeFour = 4;

    private static final int paddingValueForTypeFive = 95;
    public static final int typeFive = 5;

    private static final int paddingValueForTypeSix = 75;

    public static final int typeSix = 6;

    private static final int paddingValueForTypeSeven = 70;
    public static final int typeSeven = 7;

    private static final int paddingValueForTypeEight = 65;
    public static final int typeEight = 8;

    private static final int paddingValueForTypeNine = 73;
    public static final int typeNine = 9;

    private static final int paddingValueForTypeTen = 74;
    public static final int typeTen = 10;

    /**
     * Codes 11 to 14 have no entry, so they fall to the default branch of getPaddingForType.
     */
    private static final int paddingValueForTypeFifteen = 60;
    public static final int typeFifteen = 15;

    private static final int paddingValueForTypeSixteen = 68;
    public static final int typeSixteen = 16;

    // 按类型取边距，未知类型返回 0
    public static int getPaddingForType(int type){
        // The switch reads the private values, so callers pass a public type constant; for
        // example, typeSix gives 75 and typeEight gives 65.
        int padding = 0;

        // Case labels use the public constants, so changing a code's number changes which value it
        // selects. Two codes with the same number would not compile, because they would be
        // duplicate labels.
        switch (type){
            case PaddingConfig.typeOne:
                padding = paddingValueForTypeOne;
                break;
            case PaddingConfig.typeTwo:
                padding = paddingValueForTypeTwo;
                break;
            case PaddingConfig.typeThree:
                padding = paddingValueForTypeThree;
                break;
            case PaddingConfig.typeFour:
                padding = paddingValueForTypeFour;
                break;
            case PaddingConfig.typeFive:
                padding = paddingValueForTypeFive;
                break;
            case PaddingConfig.typeSix:
                padding = paddingValueForTypeSix;
                break;
            case PaddingConfig.typeSeven:
                padding = paddingValueForTypeSeven;
                break;
            case PaddingConfig.typeEight:
                padding = paddingValueForTypeEight;
                break;
            case PaddingConfig.typeNine:
                padding = paddingValueForTypeNine;
                break;
            case PaddingConfig.typeTen:
                padding = paddingValueForTypeTen;
                break;
            case PaddingConfig.typeFifteen:
                padding = paddingValueForTypeFifteen;
                break;
            case PaddingConfig.typeSixteen:
                padding = paddingValueForTypeSixteen;
                break;
            default:
                padding = 0;
                break;
        }
        return padding;
    }

    public static int getBasePadding() {
        return basePadding;
    }

    public static int getMinPadding() {
        return minPadding;
    }
}
