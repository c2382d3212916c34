package com.sdk.address.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sdk.address.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 地址字段抽离工具类
 */
public class AddressTextUtil {
    /**
     * Drops a trailing city character from the name only if the name is longer than 2 characters,
     * so a two-character name keeps its suffix. Null or empty input returns "".
     */
    public static String stripCitySuffix(Context context, CharSequence cityName) {
        if(!TextUtils.isEmpty(cityName)){
            CharSequence endValue = cityName.subSequence(cityName.length() - 1, cityName.length());
            // The suffix character comes from a string resource, so the match follows the current
            // locale's resources.
            if(context.getResources().getString(R.string.poi_one_address_city).equals(endValue) && cityName.length() > 2){
                cityName = cityName.subSequence(0, cityName.length() - 1);
            }
            return cityName.toString();
        } else
            return "";
    }

    /**
     * 将特定字符串中指定文字高亮，其他文字正常显示
     */
    public static SpannableString highlightText(int color, String str, String query) {
        // The query is matched as literal text, so brackets and other regex characters typed by
        // the user match themselves. Every match is coloured.
        SpannableString spannableString = new SpannableString(str);
        Matcher m = Pattern.compile(Pattern.quote(query)).matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Each query is matched in turn as literal text; overlapping matches receive more than one
     * colour span on the same text.
     */
    public static SpannableString highlightText(int color, String str, String... query) {
        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < query.length; i++){
            Matcher m = Pattern.compile(Pattern.quote(query[i])).matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();

                spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
