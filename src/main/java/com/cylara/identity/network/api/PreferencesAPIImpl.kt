package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdentityHttpResponse

/**
 * Handles the preferences sub-API: the preference steps, their options and filtered options, read
 * through GraphQL queries on the pace URL (see getPreferenceSteps, getOptions, filterOptions).
 */
public open class PreferencesAPIImpl(
    client: IdentityHttpClient,
    config: IdentityApiConfig
) : BaseApi(client, config) {

    /** Posts [graphQuery] with [graphVars] and the SDK's locale, which every query declares. */
    internal suspend fun postGraphQl(graphQuery: String, graphVars: Map<String, Any?>): IdentityHttpResponse =
        request(path = "/api/graphql", method = HttpMethod.Post, url = config.paceUrl.value) {
            // The body has the {query, variables} shape of GraphQL over HTTP.
            payload {
                // The locale is added last, so it replaces any "locale" key already in graphVars.
                this += mapOf("query" to graphQuery, "variables" to graphVars + ("locale" to config.getLocale()))
            }
        }
}
