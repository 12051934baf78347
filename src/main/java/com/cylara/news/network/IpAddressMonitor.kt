package com.cylara.news.network

import javax.inject.Singleton

/**
 * Monitors network changes to detect changes of the IP address.
 */
@Singleton
class IpAddressMonitor
/**
 * Holds no state; it is only passed to the IP address helpers.
 */
constructor() {
}
