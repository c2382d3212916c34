package com.didi.sdk.tools.widgets.graystyle.storage

/**
 * Keeps the last grey-style answer, so the next launch can apply it before the request returns.
 */
interface GreyStyleFlagStorage {

    /**
     * The last saved answer, read before the request answers.
     */
    fun getGreyFlag(): Boolean

    fun saveGreyFlag(flag: Boolean)
}
