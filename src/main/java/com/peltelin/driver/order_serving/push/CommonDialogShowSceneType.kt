/*
 * Source-only annotation holding the scene codes that a common-dialog push's type is compared
 * against.
 */
package com.peltelin.driver.order_serving.push

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class CommonDialogShowSceneType {
    companion object {
        const val SCENE_TYPE_PICK_UP = 1
    }
}
