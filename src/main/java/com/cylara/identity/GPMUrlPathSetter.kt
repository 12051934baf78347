/*
 * Picks path segments for a GPM page from an integer code and writes them onto a URLBuilder, so an
 * instance can serve as the block for buildGpmUrl. Codes 0, 1 and 2 are mapped explicitly; every
 * other value, negatives included, falls to ContactSupport.
 */
package com.cylara.identity

import io.ktor.http.URLBuilder

internal class GPMUrlPathSetter(
    private val pathType: Int
) : Function1<URLBuilder, Unit> {

    override fun invoke(receiver: URLBuilder) {
        when (pathType) {
            0 -> receiver.pathSegments = GPMPath.EmailPreferences.pathSegments
            1 -> receiver.pathSegments = GPMPath.ManageProfile.pathSegments
            2 -> receiver.pathSegments = GPMPath.ResetPassword.pathSegments
            else -> receiver.pathSegments = GPMPath.ContactSupport.pathSegments
        }
    }

}
