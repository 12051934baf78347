package com.cylara.identity.navigation

/**
 * The default navigation of the identity flows: its decisions come from the services in Koin.
 */
class AuthenticationNavigationStateMachine {
    /**
     * Each read returns KoinNavigationHelper; nothing is cached in this instance.
     */
    val koinNavigationHelper: NavigationHelper get() = KoinNavigationHelper
}
