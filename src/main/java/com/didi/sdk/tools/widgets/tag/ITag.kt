/*
 * Describes a tag's text, text color, background colors and icon; highlight keyword, its color and
 * corner radius default to null unless overridden.
 */
package com.didi.sdk.tools.widgets.tag

// 标签
interface ITag {

    // 标签文字
    fun optText(): String?

    // 标签文字颜色
    fun optTextColor(): String?

    // 背景色
    fun optBackgroundColors(): Array<String>?

    // 图标
    fun optIconUrl(): String?

    // 高亮关键词
    fun optHighlightText(): String? {
        return null
    }

    //  高亮关键词的颜色
    fun optHighlightTextColor(): String? {
        return null
    }

    // 圆角半径
    fun optTagRadius(): Int? {
        return null
    }

}
