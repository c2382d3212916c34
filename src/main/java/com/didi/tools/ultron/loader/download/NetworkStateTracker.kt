/*
 * Each addListener call registers its own default-network callback with ConnectivityManager. Every
 * capabilities change becomes a NetworkState, with the INTERNET capability as connected and
 * VALIDATED as validated.
 */
package com.didi.tools.ultron.loader.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Tells its listeners about the default network: connected, and validated by the system.
 */
internal class NetworkStateTracker(context: Context) {

    class NetworkState(private val connected: Boolean, private val validated: Boolean) {
        fun isConnected() = connected

        fun isValidated() = validated
    }

    interface StateListener<T> {
        fun onStateChanged(state: T?)
    }

    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun addListener(listener: StateListener<NetworkState>) {
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // This can fire several times for one network, so a listener may get the same state
            // again.
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                listener.onStateChanged(
                    NetworkState(
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    )
                )

            // Losing the default network reports both flags false.
            override fun onLost(network: Network) = listener.onStateChanged(NetworkState(false, false))
        })
    }
}
