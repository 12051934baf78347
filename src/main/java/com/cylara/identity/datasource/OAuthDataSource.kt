package com.cylara.identity.datasource

import com.russhwolf.settings.Settings

/** State kept for an OAuth authorization in progress. */
interface OAuthDataSource {
    fun clear()
}

private const val OAUTH_PREFIX = "OAUTH_"

/** OAuth state lives in the secure store, under keys starting with [OAUTH_PREFIX]. */
internal fun createOAuthDataSource(settings: Settings): OAuthDataSource = object : OAuthDataSource {
    override fun clear() {
        // filter builds a new list first, so removing keys does not change the set being walked;
        // other keys stay.
        settings.keys.filter { it.startsWith(OAUTH_PREFIX) }.forEach { settings.remove(it) }
    }
}
