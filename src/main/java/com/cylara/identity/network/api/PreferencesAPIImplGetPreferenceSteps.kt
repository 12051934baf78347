/*
 * Loads the preference steps for a key with a PreferencesSteps GraphQL query. Each step returned
 * carries an id, titles and a presentation type. Decoding uses PreferencesStepsQuery, and failures
 * are folded into NetworkResult.Error in the same way as in the other preference calls.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.exceptions.ParseException
import com.cylara.identity.network.parser.decodeFromString
import com.cylara.identity.network.responses.PreferenceStepResponse
import com.cylara.identity.network.responses.PreferencesStepsQuery

internal suspend fun PreferencesAPIImpl.getPreferenceSteps(key: String): NetworkResult<Array<PreferenceStepResponse>> {
    return try {
        val response = postGraphQl(
            graphQuery = "query(\$locale: LocaleInputType!, \$key: String!) {\n   PreferencesSteps(locale: \$locale, key: \$key) {\n     id\n     longTitle\n     shortTitle\n     presentationType\n   }\n }",
            graphVars = mapOf("key" to key)
        )

        // If the response has no body, the function reports a ParseException rather than an empty
        // success.
        response.body?.let {
            val data = try {
                decodeFromString(PreferencesStepsQuery.serializer(), it)
            } catch (e: Throwable) {
                throw ParseException(e)
            }

            // The array is returned as decoded, and an empty array from the server is still a
            // Success.
            NetworkResult.Success(data.data.preferencesSteps)
        } ?: throw ParseException(null)
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }
}
