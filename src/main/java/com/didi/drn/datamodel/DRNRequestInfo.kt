package com.didi.drn.datamodel

/** A page's request for an engine, as the loading steps name it: the same record as [DRNInstanceInfo]. */
typealias DRNRequestInfo = DRNInstanceInfo
