package com.didi.drn.api.logger

import com.didi.drn.logger.MessageLogger

/** The DRN log sink; the host hands one in as a [MessageLogger]. */
typealias DRNLogger = MessageLogger
