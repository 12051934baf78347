package com.cylara.news.network

/**
 * Invoked from the IP address flow's catch block.
 */
internal class IpAddressFlowError(private val monitor: IpAddressMonitor) {
    operator fun invoke() {
        // Errors of the IP address flow are swallowed
    }
}
