package com.didi.sdk.business.core.sfc.home.model

import java.io.Serializable

/** A sort order of the order list filter: its type sent to the server and its label. */
data class SortItem(val type: String? = null, val name: String? = null) : Serializable
