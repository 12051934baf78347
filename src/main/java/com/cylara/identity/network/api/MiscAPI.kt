/*
 * Fetches the brand-logo list for the sign-in carousel and turns any thrown failure into a
 * NetworkResult instead of letting it escape.
 */
package com.cylara.identity.network.api

import com.cylara.identity.IdentityApiConfig
import com.cylara.identity.network.IdentityHttpClient
import com.cylara.identity.network.IdentityHttpResponse
import com.cylara.identity.network.exceptions.BaseIdentityException
import com.cylara.identity.network.exceptions.NetworkException
import com.cylara.identity.network.responses.BrandLogo

/** The SDK's shared configuration files at the identity service. */
interface MiscAPI {
    suspend fun getBrandLogos(): NetworkResult<List<BrandLogo>>
}

internal class MiscAPIImpl(
    httpClient: IdentityHttpClient,
    apiConfig: IdentityApiConfig,
) : BaseApi(httpClient, apiConfig), MiscAPI {
    suspend fun get(path: String): IdentityHttpResponse = request(path)

    /**
     * Identity exceptions are passed on as they are. Any other Throwable is first wrapped in
     * NetworkException, so callers see one kind of failure.
     */
    override suspend fun getBrandLogos(): NetworkResult<List<BrandLogo>> = try {
        NetworkResult.Success(fetchBrandLogosBlock(this))
    } catch (e: BaseIdentityException) {
        NetworkResult.Error(e)
    } catch (e: Throwable) {
        NetworkResult.Error(NetworkException(e))
    }
}
