package com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params

/** The paging of a message list: the last page loaded. */
class RequestParamsManager {
    /**
     * Pages count from 1, so a fresh manager starts on the first page.
     */
    var pageNumber = 1
}
