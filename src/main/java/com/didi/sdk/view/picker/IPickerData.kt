package com.didi.sdk.view.picker

/** An item a picker column shows, by its label. (In place of the in-house view SDK's picker, which no registry serves.) */
interface IPickerData {
    /**
     * A null label shows as an empty entry.
     */
    fun getLabel(): String?
}
