/*
 * Sends a FilterOptions GraphQL query for a key, a list of steps and a search string, and returns
 * the options it yields. The raw body is decoded with the FilterOptionsQuery serializer. Every
 * failure becomes a NetworkResult.Error, whether it is a missing body, bad JSON or a transport
 * error, so callers get a result and never a thrown exception.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.FilterOptionsQuery
import com.cylara.identity.network.responses.PreferenceOptionResponse

internal suspend fun PreferencesAPIImpl.filterOptions(key: String, steps: List<String>, q: String): NetworkResult<Array<PreferenceOptionResponse>> {
    return try {
        val response = postGraphQl(
            graphQuery = "query(\$locale: LocaleInputType!, \$key: String!, \$q: String!, \$steps: [String]!) {\n    FilterOptions(\n        locale: \$locale, \n        key: \$key,\n        steps: \$steps,\n        q: \$q\n    ) {\n        key\n        shortDescription\n        longDescription\n        image {\n            url\n            sizes {\n                appIcon  {\n                    url\n                }\n            }\n        }\n        requirement {\n            key\n            longDescription\n            shortDescription\n        }\n    }\n}",
            graphVars = mapOf(
                "key" to key,
                "steps" to steps,
                "q" to q
            )
        )

        // A null body skips the let block and hits the elvis operator, so it is reported as a
        // ParseException with a null cause.
        response.body?.let {
            val data = try {
                decodeFromString(FilterOptionsQuery.serializer(), it)
            } catch (e: Throwable) {
                throw ParseException(e)
            }

            NetworkResult.Success(data.data.options)
        } ?: throw ParseException(null)
    } catch (e: BaseIdentityException) {
        // BaseIdentityException subtypes are returned unchanged, and any other Throwable is
        // wrapped in NetworkException so the error type stays uniform.
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }
}
