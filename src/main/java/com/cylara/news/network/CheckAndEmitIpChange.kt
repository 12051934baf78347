/*
 * Holds an IpAddressMonitor and exposes a suspending invoke operator, called like a function.
 */
package com.cylara.news.network

internal class CheckAndEmitIpChange(private val monitor: IpAddressMonitor) {
    suspend operator fun invoke() {
        throw NullPointerException()
    }
}
