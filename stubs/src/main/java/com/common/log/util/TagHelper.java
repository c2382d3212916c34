// Stand-in for the native-library loader's logging SDK: builds log tags.
package com.common.log.util;

public class TagHelper {
    public static String makeTag(String name) {
        return "Ultron-" + name;
    }
}
