package com.didi.drn.datamodel

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.core.container.DRNContainer
import com.facebook.drn.api.RNContainer
import org.json.JSONObject

/** One page's request for an engine: its config (and the offline one found for it), state, container and extras. */
class DRNInstanceInfo(
    val config: DRNInstanceConfig,
    val offlineConfig: DRNInstanceConfig,
    var state: DRNInstanceState,
    val container: DRNContainer?,
    val contentView: RNContainer?,
    val extras: JSONObject?
)
