package com.cylara.identity.di

import org.koin.dsl.module

internal val thirdPartyModule = module {
    // All logger requests share one default instance.
    single<Logger> { DefaultLogger() }
    single<LocaleHelperInterface> { AppLocaleHelper() }
    single<AppleSignInHelperInterface> {
        AppleSignInHelper(applicationContext = get())
    }
}
