/*
 * Wraps a cold flow of strings behind an invoke operator; any exception thrown in the flow body
 * goes to IpAddressFlowError, which swallows it, so collectors see normal completion instead of a
 * failure.
 */
package com.cylara.news.network

import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class IpAddressFlow(private val monitor: IpAddressMonitor) {
    operator fun invoke(): Flow<String> {
        return flow<String> {
            // Request updates for networks with internet access
            val builder = NetworkRequest.Builder()
            val networkRequest: NetworkRequest = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            throw NullPointerException()
        }.catch { IpAddressFlowError(monitor)() }
    }
}
