package com.didi.sdk.business.core.sfc.home.model

import java.io.Serializable

/** A selection of the order list filter: its type sent to the server and its label. */
data class SelectItem(val type: String? = null, val name: String? = null) : Serializable
