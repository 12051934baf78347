/*
 * Maps the page named in eventParams to a fixed set of remote config keys and returns those keys
 * paired with their remote values. Pages with no listed keys get an empty map. Keys whose remote
 * value is blank or absent are left out, so the result holds at most three entries. For example, a
 * LOGIN page with a non-blank googleIdentityUpdate value yields one entry.
 */
package com.cylara.identity.mparticle

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.configuration.RemoteConfigProvider
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.PageName

/**
 * this class supplies event attributes to events sent through [EventLogger.logEvent],
 * taken from the non-blank remote config values
 * */
@InternalIdentityApi
class ConfigurationEventAttributesProviderImpl(private val remoteConfigProvider: RemoteConfigProvider) :
    ConfigurationEventAttributesProvider {

    /**
     * defines attributes by pageName
     * */
    override fun getEventAttributes(eventParams: EventParams): Map<String, String> {
        // A page name that matches no PageName entry falls back to UNKNOWN, which takes the else
        // branch and gets an empty key set.
        val pageName = PageName.entries.firstOrNull { it.pageEventName == eventParams.pageName } ?: PageName.UNKNOWN
        val targetRemoteConfigValueKeys = when (pageName) {
            PageName.CREATE_PROFILE_OPTIONS -> {
                setOf(
                    "valuePropsConfig",
                    "createYourNBCUniversalProfileHeading",
                    "googleIdentityUpdate"
                )
            }

            PageName.CREATE_PROFILE_FIRST_PARTY -> {
                setOf(
                    "createYourNBCUniversalProfileHeading",
                    "googleIdentityUpdate"
                )
            }

            PageName.PASSWORDLESS_LOGIN_FORK,
            PageName.LOGIN,
            PageName.LOGIN_WITH_PASSWORD -> {
                setOf(
                    "googleIdentityUpdate"
                )
            }

            else -> {
                setOf()
            }
        }
        return buildMap<String, String> {
            // All remote values are fetched and the blank ones removed, even when the key set is
            // empty.
            val values = remoteConfigProvider.getAllValues()
                .filterValues { it.isNotBlank() }
            targetRemoteConfigValueKeys.mapNotNull { remoteConfigKey ->
                values[remoteConfigKey]?.let { value ->
                    this[remoteConfigKey] = value
                }
            }
        }
    }
}
