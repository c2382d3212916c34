package com.didi.drn.datamodel

/** Where a DRN engine instance stands. */
enum class DRNInstanceState {
    /**
     * A when over this enum must name both states unless it has an else branch.
     */
    UNKNOWN,
    PRELOAD
}
