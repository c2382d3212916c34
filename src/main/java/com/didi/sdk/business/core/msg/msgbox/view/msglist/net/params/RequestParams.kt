package com.didi.sdk.business.core.msg.msgbox.view.msglist.net.params

/** A page request of the message box: its tab, the kind of refresh (1 load more, 2 first load) and the page. */
class RequestParams(val tabType: Int, val refreshType: Int, val pageNumber: Int)
