/*
 * Holds the current product category in a lazily created shared instance and tests whether a POI's
 * category type applies to it. category starts as defaultCategory and is a public field that
 * callers set directly.
 */
package com.sdk.poibase;

import android.text.TextUtils;

public class ProductCategory {
    public static String defaultCategory = "default";//默认的category
    public static String allCategory = "all";
    private static ProductCategory instance;
    public String category;//当前产品的category

    private ProductCategory() {
        category = defaultCategory;
    }

    public static ProductCategory getInstance() {
        if (instance == null) {
            synchronized (ProductCategory.class) {
                if (instance == null) {
                    instance = new ProductCategory();
                }
            }
        }
        return instance;
    }

    /**
     * @param type Poi的category产品线
     */
    public boolean isMatch(String type) {
        boolean isPositiveMatch;
        if (TextUtils.isEmpty(type)) {
            // type为空时，只要当前category不是默认值即匹配
            isPositiveMatch = !defaultCategory.equals(category);
        } else {
            // A type equal to defaultCategory inverts the test. With category "all", type
            // defaultCategory gives true; with category equal to defaultCategory it gives false.
            if (defaultCategory.equals(type)) {
                isPositiveMatch = !type.equals(category);
            } else {
                isPositiveMatch = type.equals(category);
            }
        }
        return isPositiveMatch;
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
