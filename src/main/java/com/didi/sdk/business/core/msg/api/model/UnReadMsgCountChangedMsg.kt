package com.didi.sdk.business.core.msg.api.model

/** Tells the message box that the count of unread messages changed. */
class UnReadMsgCountChangedMsg
