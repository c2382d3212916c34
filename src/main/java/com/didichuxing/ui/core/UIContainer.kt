/*
 * Exposes the UIHandler for a container, which may be null.
 */
package com.didichuxing.ui.core

interface UIContainer {
    fun getUIHandler(): UIHandler?
}
