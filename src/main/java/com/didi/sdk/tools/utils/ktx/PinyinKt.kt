/*
 * Converts Chinese text to toneless lowercase Hanyu Pinyin with pinyin4j, writing ü as v;
 * characters with no reading are copied unchanged.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Null, empty or whitespace-only input returns null, not an empty string.
 */
fun String?.toPinYin(fullSpell: Boolean) = if (this?.trim().isNullOrEmpty()) {
    null
} else {
    val format: HanyuPinyinOutputFormat = HanyuPinyinOutputFormat()
    format.vCharType = HanyuPinyinVCharType.WITH_V
    format.caseType = HanyuPinyinCaseType.LOWERCASE
    format.toneType = HanyuPinyinToneType.WITHOUT_TONE
    StringBuffer().apply {
        this@toPinYin?.forEach { c ->
            val piny: Array<String>? = runCatching {
                PinyinHelper.toHanyuPinyinStringArray(c, format)
            }.getOrNull()
            if (piny.isNullOrEmpty()) {
                append(c)
            } else {
                // A character with several readings uses only the first one returned.
                append(piny[0])
            }
            // Without fullSpell only the first character is converted
            if (!fullSpell) {
                // Returning from apply ends the whole forEach, so only this first character's text
                // is kept.
                return@apply
            }
        }
    }.toString()
}
