/*
 * Keeps two process-wide lists of listeners and passes app-level events (active, background) to
 * one list and container-level events (appear, disappear) to the other. Callers register through
 * the add methods, and each on method then calls the registered listeners in the order they were
 * added.
 */
package com.didi.drn.lifecycle

object DRNState {

    private val appStateListeners = mutableListOf<DRNAppStateListener>()

    private val containerStateListeners = mutableListOf<DRNContainerStateListener>()

    fun addAppObserver(listener: DRNAppStateListener) {
        // Duplicates are not filtered, so a listener added twice is called twice for each event.
        appStateListeners.add(listener)
    }

    fun addDRNContainerObserver(listener: DRNContainerStateListener) {
        containerStateListeners.add(listener)
    }


    fun onActive() {
        // The try wraps the whole loop, so an exception from one listener is printed and the
        // listeners after it are not called for this event.
        try {
            for (appStateListener in appStateListeners) {
                appStateListener.onActive()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun onBackground() {
        try {
            for (appStateListener in appStateListeners) {
                appStateListener.onBackground()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onAppear() {
        try {
            for (containerStateListener in containerStateListeners) {
                containerStateListener.onAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDisAppear() {
        try {
            for (containerStateListener in containerStateListeners) {
                containerStateListener.onDisAppear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface DRNAppStateListener {

        fun onActive()

        fun onBackground()
    }

    interface DRNContainerStateListener {

        fun onAppear()

        fun onDisAppear()
    }

}
