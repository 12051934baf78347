package com.cylara.identity.di

import org.koin.dsl.module

internal val apiModule = module {
    // One shared helper for the whole SDK, always tagged as the mobile client type.
    single<ApiHelperInterface> {
        ApiHelper(
            httpClient = get(),
            clientType = ApiHelper.ClientType.MobileSDK,
        )
    }
}
