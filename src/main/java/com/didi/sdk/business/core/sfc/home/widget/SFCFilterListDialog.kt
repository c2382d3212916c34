package com.didi.sdk.business.core.sfc.home.widget

/** The business-area list of the order filters, as the order tab names it. */
typealias SFCFilterListDialog = SFCBusinessAreaDialog
