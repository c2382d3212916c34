package com.didi.sdk.view.picker

/**
 * Gives a picker column its items from what the column held before (null the first time).
 * (In place of the in-house view SDK's picker, which no registry serves.)
 */
interface IPickerDataInject<T> {
    /**
     * The result becomes the column's items; returning source unchanged keeps them.
     */
    fun getData(source: List<T>?): List<T>
}
