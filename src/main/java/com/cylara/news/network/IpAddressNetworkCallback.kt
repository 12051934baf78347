/*
 * ConnectivityManager callback for network availability, loss and capability changes; each
 * override runs the platform's default handling through super first.
 */
package com.cylara.news.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class IpAddressNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        throw NullPointerException()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        throw NullPointerException()
    }

    /**
     * Android can call this repeatedly for one network whenever its capabilities change, not only
     * once on connect.
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        throw NullPointerException()
    }

}
