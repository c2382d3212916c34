package com.didi.sdk.audiorecorder.hundredfiftyeightagbrxjr;

/**
 * 检测结果判断
 */
public final class ResultUtil {
    private ResultUtil() {
    }

    /** A result that is null or only blanks holds nothing. */
    public static boolean isEmptyResult(String result) {
        // trim drops every char up to U+0020, so "\n\t" counts as empty.
        return result == null || result.trim().isEmpty();
    }
}
