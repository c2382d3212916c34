package com.didi.onehybrid.model

/**
 * 打开第三方页面前的提醒文案；没有文案时不提醒
 */
data class ThirdPageReminderData(val title: String? = null, val content: String? = null)
