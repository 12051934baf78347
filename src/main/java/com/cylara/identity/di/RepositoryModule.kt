package com.cylara.identity.di

import org.koin.dsl.module

internal val repositoryModule = module {
    // Repositories are singletons; their dependencies resolve from other modules at first use.
    single<SSOLoginRepositoryInterface> {
        SSOLoginRepository(
            api = get(),
            logger = get(),
        )
    }
    single<UserProfileRepositoryInterface> {
        UserProfileRepository(logger = get())
    }
    // The dataSource here resolves the Apple sign-in data source interface.
    single<AppleSignInLoginRepositoryInterface> {
        AppleSignInLoginRepository(
            userLocalDataSource = get(),
            preference = get(),
            dataSource = get(),
        )
    }
}
