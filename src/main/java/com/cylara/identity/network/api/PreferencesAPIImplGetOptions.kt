/*
 * Fetches the preference options for one step, given the keys already selected, through a
 * PreferenceOptions GraphQL query. It returns them as a NetworkResult. Its flow matches
 * filterOptions: post the query, decode the body with PreferenceOptionsQuery, unwrap
 * data.preferenceOptions, and map any thrown failure to an error result.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.PreferenceOptionResponse
import com.cylara.identity.network.responses.PreferenceOptionsQuery

internal suspend fun PreferencesAPIImpl.getOptions(step: String, selection: List<String>): NetworkResult<Array<PreferenceOptionResponse>> {
    return try {
        val response = postGraphQl(
            graphQuery = "query(\$locale: LocaleInputType!, \$step: String!, \$selection: [String]!) {\n    PreferenceOptions(\n        locale: \$locale, \n        step: \$step,\n        selection: \$selection\n    ) {\n        key\n        shortDescription\n        longDescription\n        image {\n            url\n            sizes {\n                appIcon  {\n                    url\n                }\n            }\n        }\n        requirement {\n            key\n            longDescription\n            shortDescription\n        }\n    }\n}",
            graphVars = mapOf(
                "step" to step,
                "selection" to selection
            )
        )

        response.body?.let {
            val data = try {
                // Any decoding failure, including malformed JSON or a missing field, is rethrown
                // as ParseException carrying the original cause. The outer catch then turns it
                // into an error result.
                decodeFromString(PreferenceOptionsQuery.serializer(), it)
            } catch (e: Throwable) {
                throw ParseException(e)
            }

            NetworkResult.Success(data.data.preferenceOptions)
        } ?: throw ParseException(null)
    } catch (e: BaseIdentityException) {
        // Identity-specific exceptions pass through as they are, and everything else from
        // postGraphQl or the parsing path is wrapped in NetworkException.
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }
}
